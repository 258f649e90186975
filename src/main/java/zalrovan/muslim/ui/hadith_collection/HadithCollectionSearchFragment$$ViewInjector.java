/*
 * Binds the five views of the search screen into the fragment's fields, and reset clears them
 * again. Each view is looked up as required in the given source and cast to the field's declared
 * type.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class HadithCollectionSearchFragment$$ViewInjector<T extends zalrovan.muslim.ui.hadith_collection.HadithCollectionSearchFragment> implements ButterKnife.Injector<T> {
    /**
     * The search fragment calls inject in both onCreateView and onViewCreated on the same view, so
     * a second run simply assigns the same fields again.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_hadith_collection_search_listView, "field 'listView'");
        // castView casts to the target's field type, here HadithCollectionExpandableListView.
        target.listView = finder.castView(view, R.id.fragment_hadith_collection_search_listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.fragment_hadith_collection_search_book_count_textView, "field 'countTextView'");
        target.countTextView = finder.castView(view, R.id.fragment_hadith_collection_search_book_count_textView, "field 'countTextView'");
        view = finder.findRequiredView(source, R.id.fragment_hadith_collection_search_book_textView, "field 'bookTextView'");
        target.bookTextView = finder.castView(view, R.id.fragment_hadith_collection_search_book_textView, "field 'bookTextView'");
        view = finder.findRequiredView(source, R.id.fragment_hadith_collection_search_switchButton, "field 'switchButton'");
        // The switch state is later passed into the search as its third parameter.
        target.switchButton = finder.castView(view, R.id.fragment_hadith_collection_search_switchButton, "field 'switchButton'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // The scroll view is the source of the bottom-reached events that load more results.
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
        target.countTextView = null;
        target.bookTextView = null;
        target.switchButton = null;
        target.scrollView = null;
    }
}
