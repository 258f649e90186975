/*
 * Provides a ViewPager whose pages change only through code, because touch handling is turned off.
 * The scroll animation gets longer as the page jump gets larger. The constructor uses reflection
 * to swap ViewPager's private mScroller for a SlowScroller. SlowScroller ignores the requested
 * duration and reads the shared variateDuration field instead. setCurrentItem sets that field from
 * the page distance, and the wrapped page-change listener puts it back to the default once
 * scrolling stops on the target page.
 */
package zalrovan.muslim.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NaviBarPager extends ViewPager {

    private final int DEFAULT_DURATION = 500;  // ms
    private int variateDuration = DEFAULT_DURATION;
    private int targetItem = -1;
    private final boolean IS_SWIPE_ENABLED = false;

    OnPageChangeListener externalListener;

    public NaviBarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    private void setScroller() {
        try {
            // This depends on ViewPager's private field name. If the lookup fails, the exception
            // is printed and the stock scroller stays in place, so variateDuration then has no
            // effect.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(NaviBarPager.this, new SlowScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        targetItem = item;
        int pageDistance = Math.abs(getCurrentItem() - item);
        final int step = 250;  // ms
        // For example, a jump from page 0 to page 3 gives a distance of 3 and a duration of 500 +
        // 250 × 2 = 1000 ms, while a distance of 1 gives 500 ms.
        variateDuration = DEFAULT_DURATION + step * (pageDistance - 1);
        super.setCurrentItem(item);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Every callback is forwarded to the listener passed in. The duration returns to default
        // once scrolling goes idle on the target page.
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                externalListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                externalListener.onPageScrollStateChanged(state);

                if (state == SCROLL_STATE_IDLE && getCurrentItem() == targetItem) {
                    variateDuration = DEFAULT_DURATION;
                }
            }
        });
        // The wrapper calls externalListener on every callback, so the listener passed in must not
        // be null once paging starts.
        externalListener = listener;
    }

    public class SlowScroller extends Scroller {
        public SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is replaced so every scroll, including settles, uses the
            // current variateDuration.
            super.startScroll(startX, startY, dx, dy, variateDuration);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // IS_SWIPE_ENABLED is a final false, so both touch methods return false and the pager
        // never consumes or intercepts touches.
        if(IS_SWIPE_ENABLED) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(IS_SWIPE_ENABLED) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
