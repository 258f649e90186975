/*
 * Container fragment for the prayer timing tab; screens pushed later replace its root in the child
 * stack.
 */
package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrovan.muslim.ui.prayer_timing.PrayerTimingFragment;

/**
 * Container of the prayer timing tab; its stack starts at PrayerTimingFragment.
 */
public class PrayerTimingContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After a restore the root is not added again, because the container already has a screen.
        return createContainerView(inflater, container, new PrayerTimingFragment());
    }
}
