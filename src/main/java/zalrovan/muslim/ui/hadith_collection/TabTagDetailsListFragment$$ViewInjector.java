/*
 * Binds the fragment's listView field to the view with the platform list id, failing through
 * ButterKnife if that view is absent, and clears the field again on reset.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class TabTagDetailsListFragment$$ViewInjector<T extends zalrovan.muslim.ui.hadith_collection.TabTagDetailsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
