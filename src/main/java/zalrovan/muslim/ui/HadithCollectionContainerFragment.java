/*
 * Hosts the hadith tab's screens in its child fragment manager, using the container logic shared
 * through BaseFragment.
 */
package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrovan.muslim.ui.hadith_collection.HadithCollectionFragment;

/**
 * Container of the hadith collection tab; its stack starts at HadithCollectionFragment.
 */
public class HadithCollectionContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new root is built each time the view is created, but it is added only while the
        // container is empty.
        return createContainerView(inflater, container, new HadithCollectionFragment());
    }
}
