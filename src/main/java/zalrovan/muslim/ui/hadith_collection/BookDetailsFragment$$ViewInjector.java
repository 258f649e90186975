/*
 * Binds the book-name TextView found in the source into the target's textView field and clears
 * that field on reset.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class BookDetailsFragment$$ViewInjector<T extends BookDetailsFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The description string is used in the error raised when the required view id is absent.
    view = finder.findRequiredView(source, R.id.fragment_book_details_book_name_textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.fragment_book_details_book_name_textView, "field 'textView'");
  }

  @Override
  public void reset(T target) {
    target.textView = null;
  }
}
