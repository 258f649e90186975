/*
 * Attaches the four views of HadithDetailsViewPagerHolderFragment from an inflated layout to its
 * package-visible fields, and detaches them again. inject looks up each view by resource id
 * through the ButterKnife finder and casts it to the field's declared type. reset sets the same
 * four fields to null, so the fragment stops holding views once its layout is gone.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import zalrovan.muslim.R;

public class HadithDetailsViewPagerHolderFragment$$ViewInjector<T extends HadithDetailsViewPagerHolderFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from source,
     * so every id listed here must exist in the inflated layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_hadith_details_view_pager_holder_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.fragment_hadith_details_view_pager_holder_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tools_button, "field 'toolsButton'");
        target.toolsButton = finder.castView(view, R.id.tools_button, "field 'toolsButton'");
        view = finder.findRequiredView(source, R.id.fragment_hadith_details_prev_imageButton, "field 'prevImageButton'");
        target.prevImageButton = finder.castView(view, R.id.fragment_hadith_details_prev_imageButton, "field 'prevImageButton'");
        view = finder.findRequiredView(source, R.id.fragment_hadith_details_next_imageButton, "field 'nextImageButton'");
        target.nextImageButton = finder.castView(view, R.id.fragment_hadith_details_next_imageButton, "field 'nextImageButton'");
    }

    @Override public void reset(T target) {
        target.viewPager = null;
        target.toolsButton = null;
        target.prevImageButton = null;
        target.nextImageButton = null;
    }
}
