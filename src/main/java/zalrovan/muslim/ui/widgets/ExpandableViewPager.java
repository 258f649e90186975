package zalrovan.muslim.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that, with wrapContent on, takes the height of its tallest page, so that it can sit
 * inside a ScrollView. Pages are measured with an open height, so a ListView page counts all its
 * rows.
 */
public class ExpandableViewPager extends ViewPager {

    private boolean wrapContent;

    public ExpandableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); // adds the pages first
            int height = 0;
            int openHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, openHeight);
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
