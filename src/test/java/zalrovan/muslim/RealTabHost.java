package zalrovan.muslim;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds each tab's indicator to the TabHost, not to its TabWidget,
 * so NaviBar.show()/hide() find no tab views. These shadows, named in robolectric.properties,
 * replace it and its TabSpec shadow and implement nothing, so TabHost's real code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
