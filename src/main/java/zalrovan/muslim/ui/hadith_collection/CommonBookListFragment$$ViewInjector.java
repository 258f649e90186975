/*
 * Binds the ListView with the platform list id to CommonBookListFragment's listView field when
 * ButterKnife.inject runs, and clears it on reset; the layout must contain that view.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class CommonBookListFragment$$ViewInjector<T extends CommonBookListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
    }
}
