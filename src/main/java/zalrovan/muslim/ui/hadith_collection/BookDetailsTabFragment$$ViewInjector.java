/*
 * Binds the three views that BookDetailsTabFragment marks with @InjectView. ButterKnife.inject
 * calls inject, which looks each id up in the inflated layout and casts the view into the matching
 * field; reset sets the fields back to null.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.ButterKnife;

import zalrovan.muslim.R;
import zalrovan.muslim.ui.widgets.ExpandableViewPager;

public class BookDetailsTabFragment$$ViewInjector<T extends BookDetailsTabFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must contain the tab host,
        // the platform tabs widget and the pager.
        view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
        target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
        view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabWidget'");
        target.tabWidget = finder.castView(view, android.R.id.tabs, "field 'tabWidget'");
        view = finder.findRequiredView(source, R.id.book_pager, "field 'bookPager'");
        target.bookPager = finder.castView(view, R.id.book_pager, "field 'bookPager'");
    }

    @Override public void reset(T target) {
        target.tabHost = null;
        target.tabWidget = null;
        target.bookPager = null;
    }
}
