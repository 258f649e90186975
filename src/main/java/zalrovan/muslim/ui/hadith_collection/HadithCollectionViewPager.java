package zalrovan.muslim.ui.hadith_collection;

import android.content.Context;
import android.util.AttributeSet;

import zalrovan.muslim.ui.widgets.ExpandableViewPager;

/**
 * The hadith screens' pager: an ExpandableViewPager under the name those screens use.
 */
public class HadithCollectionViewPager extends ExpandableViewPager {

    public HadithCollectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
