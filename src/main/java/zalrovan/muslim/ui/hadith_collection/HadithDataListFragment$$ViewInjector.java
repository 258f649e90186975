/*
 * Binds HadithDataListFragment's ListView (platform id android.R.id.list) and floating tools
 * button from the inflated view. findRequiredView stops with an error if an id is missing, and
 * castView checks the view type. reset nulls both fields.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import zalrovan.muslim.R;

public class HadithDataListFragment$$ViewInjector<T extends zalrovan.muslim.ui.hadith_collection.HadithDataListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, android.R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tools_button, "field 'toolsButton'");
    target.toolsButton = (FloatingActionButton) finder.castView(view, R.id.tools_button, "field 'toolsButton'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.toolsButton = null;
  }
}
