/*
 * Changes settings through the Settings tab's dialogs and checks what the Settings singleton
 * stores and how the prayer and hadith screens follow. The time() helper computes today's expected
 * times with PrayTime and formats them as the prayer tab does, so the comparisons hold on any
 * date; checked() reads the single-choice list of the open dialog.
 */
package zalrovan.muslim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.R;
import zalrovan.muslim.data.PrayerModel;
import zalrovan.muslim.data.Settings;
import zalrovan.muslim.data.Time;
import zalrovan.muslim.prayer_timing.PrayTime;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static AppDriver openSettings() {
        AppDriver app = new AppDriver();
        app.tab(4);
        return app;
    }

    private static int checked(AppDriver app) {
        return ((MaterialDialog) app.dialog()).getListView().getCheckedItemPosition();
    }

    /** Entry entry of today's times as PrayTime gives it and the prayer tab formats it. */
    private static String time(int entry, int method, int asr, double lat, double lng, double zone, int extraHours) {
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(method);
        prayTime.setAsrJuristic(asr);
        prayTime.setAdjustHighLats(prayTime.getAngleBased());
        Time time = prayTime.getPrayerTimes(Calendar.getInstance(), lat, lng, zone).get(entry);
        // The tests pass 1 after choosing Egypt, which turns daylight saving on, and 0 after
        // switching it off.
        time.setHour(time.getHour() + extraHours);
        PrayerModel model = new PrayerModel();
        model.setPrayerTime(time);
        return model.getPrayerTimeString();
    }

    private static String shown(AppDriver app, int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choicesAreStoredAndFollowed() {
        AppDriver app = openSettings();
        Settings settings = Settings.getInstance(app.activity);
        app.tap("Adhan sound");
        // The sound dialog opens on entry 0; choosing Beep stores 4 and the row then shows Beep.
        assertEquals(0, checked(app));
        app.tap("Beep");
        assertEquals(4, settings.getSelectedAzan());
        app.find("Beep");

        app.tap("Calculation method");
        app.tap("Egyptian General Authority of Survey");
        app.tap("Asr method");
        app.tap("Hanafi");
        app.tap("Daylight saving time");
        // Daylight saving is preselected at entry 1 before Off is chosen.
        assertEquals(1, checked(app));
        app.tap("Off");
        assertEquals(4, settings.getCalculationMethod());
        assertEquals(1, settings.getAsrMethod());
        assertFalse(settings.isUsedDaylightSavings());
        app.tap("Asr method");
        // Reopening the Asr dialog shows Hanafi checked; Back closes it unanswered.
        assertEquals(1, checked(app));
        app.back();

        ((SeekBar) app.activity.findViewById(R.id.pref_text_size)).setProgress(10);
        // setProgress ran the seek bar's change listener, which stored the size.
        assertEquals(10, settings.getTextSize());

        app.tab(1);
        // Settings stored method 4 while the expected times use PrayTime method 5, with the
        // coordinates and zone the test expects before any location is chosen.
        assertEquals(time(0, 5, 1, 33.9105, 66.0372, 4.5, 0), shown(app, R.id.fragment_prayer_timing_fajr_time_textView));
        assertEquals(time(3, 5, 1, 33.9105, 66.0372, 4.5, 0), shown(app, R.id.fragment_prayer_timing_asr_time_textView));
        app.tab(0);
        app.tap("Hadith Qudsi");
        app.tap("Sample text 1 of Hadith Qudsi");
        // Size 10 is expected to show hadith text at 22 pixels.
        assertEquals(22f, ((TextView) app.find("Sample text 1 of Hadith Qudsi")).getTextSize(), 0.01);
    }

    @Test
    public void countryThenACityFoundBySearch() throws InterruptedException {
        AppDriver app = openSettings();
        Settings settings = Settings.getInstance(app.activity);
        app.tap("Country");
        app.tap("Egypt");
        assertEquals(64, settings.getCountryId());
        // Choosing a country also sets its method, daylight saving, first city, time zone and
        // coordinates.
        assertEquals(4, settings.getCalculationMethod());
        assertTrue(settings.isUsedDaylightSavings());
        assertEquals("Alexandria", settings.getCity());
        assertEquals(2.0, settings.getTimezone(), 1e-6);
        assertEquals(31.2001, settings.getLocationLat(), 1e-4);

        app.tap("City");
        app.type("Cai");
        ListView cities = (ListView) app.dialog().findViewById(R.id.list);
        // idle() alone does not finish the filtering, so this sleeps 20 ms and idles, up to 100
        // times or about two seconds, until one row remains.
        for (int i = 0; i < 100 && cities.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            app.idle();
        }
        app.tap("Cairo");
        assertEquals("Cairo", settings.getCity());
        assertEquals(30.0444, settings.getLocationLat(), 1e-4);
        assertEquals(31.2357, settings.getLocationLng(), 1e-4);
        app.find("Cairo");

        app.tab(1);
        assertEquals(time(2, 5, 0, 30.0444, 31.2357, 2, 1), shown(app, R.id.fragment_prayer_timing_duhr_time_textView));
    }
}
