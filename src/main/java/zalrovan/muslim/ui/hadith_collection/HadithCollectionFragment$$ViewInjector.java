/*
 * Binds the three views of the hadith collection screen into the fragment's package-private
 * fields, and clears them again. inject looks up each id in the given source through the Finder,
 * and each view is required to exist. reset nulls the same fields, so the fragment no longer holds
 * the views once they are gone.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class HadithCollectionFragment$$ViewInjector<T extends zalrovan.muslim.ui.hadith_collection.HadithCollectionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hadith_collection_viewpager, "field 'viewPager'");
        // castView casts the found view to the declared field type, HadithCollectionViewPager.
        target.viewPager = finder.castView(view, R.id.hadith_collection_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.fragment_book_details_next_imageButton, "field 'nextImageButton'");
        // Both button fields are plain View, so they are assigned without a cast.
        target.nextImageButton = view;
        view = finder.findRequiredView(source, R.id.fragment_book_details_prev_imageButton, "field 'prevImageButton'");
        target.prevImageButton = view;
    }

    @Override public void reset(T target) {
        target.viewPager = null;
        target.nextImageButton = null;
        target.prevImageButton = null;
    }
}
