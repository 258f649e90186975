/*
 * Container for the settings tab, built through BaseFragment's shared container view.
 */
package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Container of the settings tab; its stack starts at SettingsFragment.
 */
public class SettingsContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This root is added only when no screen occupies the container yet.
        return createContainerView(inflater, container, new SettingsFragment());
    }
}
