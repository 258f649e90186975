/*
 * Tab container for the 99 names screens, relying on BaseFragment for stack handling.
 */
package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrovan.muslim.ui.names99.Names99ListFragment;

/**
 * Container of the 99 names tab; its stack starts at Names99ListFragment.
 */
public class Names99ContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A restored stack already fills the container, so this fresh root is then discarded
        // unused.
        return createContainerView(inflater, container, new Names99ListFragment());
    }
}
