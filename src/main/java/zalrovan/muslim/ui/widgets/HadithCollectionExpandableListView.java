package zalrovan.muslim.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, with wrapContent on, is as tall as all its rows, so that it can sit inside a
 * ScrollView.
 */
public class HadithCollectionExpandableListView extends ListView {

    private boolean wrapContent;

    public HadithCollectionExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContent) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
