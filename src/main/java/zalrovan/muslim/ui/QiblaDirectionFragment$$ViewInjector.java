/*
 * Binds three views from the inflated layout to the fragment's fields by id. findRequiredView
 * fails, quoting the field description, when an id is absent, and only statusMsg is cast to
 * TextView.
 */
package zalrovan.muslim.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class QiblaDirectionFragment$$ViewInjector<T extends QiblaDirectionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compass_bg, "field 'compassBg'");
    target.compassBg = view;
    view = finder.findRequiredView(source, R.id.mecca_pointer, "field 'meccaPointer'");
    target.meccaPointer = view;
    view = finder.findRequiredView(source, R.id.status_msg, "field 'statusMsg'");
    target.statusMsg = finder.castView(view, R.id.status_msg, "field 'statusMsg'");
  }

  /**
   * Clears the references so the fragment no longer holds the views after they are discarded.
   */
  @Override public void reset(T target) {
    target.compassBg = null;
    target.meccaPointer = null;
    target.statusMsg = null;
  }
}
