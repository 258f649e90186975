package zalrovan.muslim.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the bottom of its content is in view: after a scroll,
 * and after a layout that changed the content's height, as content shorter than the view cannot be
 * scrolled.
 */
public class InteractiveScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private OnBottomReachedListener onBottomReachedListener;
    private int contentHeight = -1;

    private final Runnable bottomCheck = new Runnable() {
        @Override
        public void run() {
            View content = getChildAt(getChildCount() - 1);
            if (onBottomReachedListener != null && content != null
                    && content.getBottom() - (getHeight() + getScrollY()) <= 0) {
                onBottomReachedListener.onBottomReached();
            }
        }
    };

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        bottomCheck.run();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = getChildAt(getChildCount() - 1);
        int height = content == null ? -1 : content.getHeight();
        // Not on the first layout of a new view; run after the pass, as the listener may change
        // the content.
        if (contentHeight >= 0 && height != contentHeight) {
            post(bottomCheck);
        }
        contentHeight = height;
    }
}
