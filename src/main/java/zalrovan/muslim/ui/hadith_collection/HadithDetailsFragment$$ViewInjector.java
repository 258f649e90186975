/*
 * Binds the details fragment's title and content TextViews and its tag, bookmark and note
 * indicator ImageViews by id. findRequiredView fails if an id is missing from the view, and
 * castView checks the type. reset nulls all five fields, so they must be injected again before
 * HadithDetailsFragment.init touches them.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class HadithDetailsFragment$$ViewInjector<T extends zalrovan.muslim.ui.hadith_collection.HadithDetailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_hadith_details_title_textView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.fragment_hadith_details_title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.fragment_hadith_details_content_textView, "field 'contentTextView'");
    target.contentTextView = (TextView) finder.castView(view, R.id.fragment_hadith_details_content_textView, "field 'contentTextView'");
    // HadithDetailsFragment.init toggles the visibility of these three indicators and casts the
    // note view's parent to LinearLayout, so the layout must keep them in one.
    view = finder.findRequiredView(source, R.id.fragment_hadith_details_is_tag_imageView, "field 'isTag'");
    target.isTag = (ImageView) finder.castView(view, R.id.fragment_hadith_details_is_tag_imageView, "field 'isTag'");
    view = finder.findRequiredView(source, R.id.fragment_hadith_details_is_bookmark_imageView, "field 'isBookmark'");
    target.isBookmark = (ImageView) finder.castView(view, R.id.fragment_hadith_details_is_bookmark_imageView, "field 'isBookmark'");
    view = finder.findRequiredView(source, R.id.fragment_hadith_details_is_note_imageView, "field 'isNote'");
    target.isNote = (ImageView) finder.castView(view, R.id.fragment_hadith_details_is_note_imageView, "field 'isNote'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.contentTextView = null;
    target.isTag = null;
    target.isBookmark = null;
    target.isNote = null;
  }
}
