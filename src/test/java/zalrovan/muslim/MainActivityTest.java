/*
 * Checks MainActivity's navigation through AppDriver: which screen each tab opens, how Back and Up
 * walk back from a book, the exit confirmation, and how the tab index extra picks the tab both at
 * start and on a new intent.
 */
package zalrovan.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalrovan.muslim.ui.NaviBar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsOpenTheirScreens() {
        AppDriver app = new AppDriver();
        String[] titles = {"Hadith Collection", "Prayer Timing", "Qibla Direction", "99 Names of God", "Settings"};
        for (int i = 0; i < titles.length; i++) {
            app.tab(i);
            assertEquals(titles[i], app.title());
        }
    }

    @Test
    public void backPopsTheTabThenAsksToExit() {
        AppDriver app = new AppDriver();
        app.tap("Hadith Qudsi");
        assertEquals("Hadith Qudsi", app.title());

        // The first Back leaves the book; the second, on the collection itself, opens an exit
        // dialog where No keeps the activity and Yes finishes it.
        app.back();
        assertEquals("Hadith Collection", app.title());
        app.back();
        app.tap("No");
        assertFalse(app.activity.isFinishing());
        app.back();
        app.tap("Yes");
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void upReturnsToThePreviousScreen() {
        AppDriver app = new AppDriver();
        app.tap("Hadith Qudsi");
        app.up();
        assertEquals("Hadith Collection", app.title());
    }

    @Test
    public void tabIndexSelectsTheTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(NaviBar.TAB_INDEX, 1);
        AppDriver app = new AppDriver(intent);
        assertEquals("Prayer Timing", app.title());

        // Leaving tab 1 first means the new intent has to switch the tab; newIntent does not idle,
        // so the test does.
        app.tab(0);
        app.controller.newIntent(new Intent(intent).putExtra(NaviBar.TAB_INDEX, 4));
        app.idle();
        assertEquals(4, ((FragmentTabHost) app.activity.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("Settings", app.title());
    }
}
