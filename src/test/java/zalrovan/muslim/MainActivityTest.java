package zalrovan.muslim;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        String[] titles = {"Hadith Collection", "Prayer Timing", "Qibla Direction", "99 Names of God", "Settings"};
        for (int i = 0; i < 5; i++) {
            tabHost.setCurrentTab(i);
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
        }
    }
}
