/*
 * Checks the prayer timing tab at Makkah against times computed independently with PrayTime. It
 * covers the six shown times for today and adjacent days, the Gregorian year and Umm al-Qura date,
 * the daylight-saving hour, the highlighted next-prayer row, and that alarm check boxes persist
 * through Settings. openPrayerTab writes location, zone and method settings before opening tab 1,
 * and lit finds the row with a light-grey background. litRow shifts the device's default zone and
 * the location's zone so that Maghrib falls at a set distance from the clock; restoreZone undoes
 * the device change after each test.
 */
package zalrovan.muslim.ui.prayer_timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.R;
import zalrovan.muslim.data.PrayerTimes;
import zalrovan.muslim.data.Settings;
import zalrovan.muslim.data.Time;
import zalrovan.muslim.prayer_timing.PrayTime;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimingTest {

    private static final double LAT = 21.4225;
    private static final double LNG = 39.8262;
    /**
     * TIME_IDS and ROW_IDS share one order, Fajr to Isha at indexes 0 to 5, which the tests
     * compare directly with PrayerTimes ordinals.
     */
    private static final int[] TIME_IDS = {R.id.fragment_prayer_timing_fajr_time_textView,
            R.id.fragment_prayer_timing_sunrise_time_textView, R.id.fragment_prayer_timing_duhr_time_textView,
            R.id.fragment_prayer_timing_asr_time_textView, R.id.fragment_prayer_timing_maghrib_time_textView,
            R.id.fragment_prayer_timing_isha_time_textView};
    private static final int[] ROW_IDS = {R.id.lnrFajr, R.id.lnrshorok, R.id.lnrDuhr, R.id.lnrAsr, R.id.lnrMaghrib, R.id.lnrIsha};

    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** Today's (plus days) seven times at Makkah with Muslim World League, in hours, for zone. */
    static double[] times(int days, double zone) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        PrayTime prayTime = new PrayTime();
        // The tests expect PrayTime method 3 here to give the same times as the app with
        // calculation-method setting 2 from openPrayerTab.
        prayTime.setCalcMethod(3);
        prayTime.setAdjustHighLats(prayTime.getAngleBased());
        Vector<Time> times = prayTime.getPrayerTimes(day, LAT, LNG, zone);
        double[] hours = new double[times.size()];
        for (int i = 0; i < hours.length; i++) {
            // Each entry becomes fractional hours, so 12:24 gives 12.4.
            hours[i] = times.get(i).getHour() + times.get(i).getMinute() / 60.0;
        }
        return hours;
    }

    /** Opens the prayer tab at Makkah, Muslim World League, in zone; daylight saving as given. */
    static AppDriver openPrayerTab(double zone, boolean daylightSaving) {
        AppDriver app = new AppDriver();
        Settings settings = Settings.getInstance(app.activity);
        settings.setLocationLat(LAT);
        settings.setLocationLng(LNG);
        settings.setTimezone(zone);
        settings.setCalculationMethod(2);
        settings.setAsrMethod(0);
        // Settings are written before the tab opens, so the first time the screen draws, it
        // already uses this location, zone and method.
        settings.setUsedDaylightSavings(daylightSaving);
        app.tab(1);
        return app;
    }

    private static String shown(AppDriver app, int row) {
        return ((TextView) app.activity.findViewById(TIME_IDS[row])).getText().toString();
    }

    private static String format(double hours) {
        int hour = (int) hours;
        // Rounding recovers the whole minute: 13.5 gives hour 13 and minute 30, shown as "1 : 30
        // PM"; hour 12 stays 12 and is marked PM.
        int minute = (int) Math.round((hours - hour) * 60);
        return String.format(Locale.ROOT, "%d : %02d %s", hour > 12 ? hour - 12 : hour, minute, hour < 12 ? "AM" : "PM");
    }

    @Test
    public void showsTheDaysTimesAndDatesAndPagesDays() {
        AppDriver app = openPrayerTab(3, false);
        double[] today = times(0, 3);
        // Sunset (entry 4) is shown as Maghrib; Maghrib's own entry is dropped.
        int[] entries = {0, 1, 2, 3, 4, 6};
        for (int row = 0; row < 6; row++) {
            assertEquals(format(today[entries[row]]), shown(app, row));
        }
        Calendar now = Calendar.getInstance();
        app.find(String.valueOf(now.get(Calendar.YEAR)));
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.setTime(now.getTime());
        // The Hijri date is expected as the day of month, a space and the English month name,
        // taken from the Umm al-Qura calendar for the same instant.
        app.find(hijri.get(Calendar.DAY_OF_MONTH) + " " + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH));

        app.tap("Next");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Next moves the screen one day ahead, and the day label then shows tomorrow's day of the
        // month.
        assertEquals(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)),
                ((TextView) app.activity.findViewById(R.id.fragment_prayer_timing_day_textView)).getText().toString());
        assertEquals(format(times(1, 3)[0]), shown(app, 0));
        app.tap("Previous");
        app.tap("Previous");
        // Two taps on Previous from tomorrow land on yesterday, whose Isha (entry 6) appears in
        // row 5.
        assertEquals(format(times(-1, 3)[6]), shown(app, 5));
    }

    @Test
    public void daylightSavingAddsAnHour() {
        AppDriver app = openPrayerTab(3, true);
        // With daylight saving on, Dhuhr is shown exactly one hour after the zone-3 time.
        assertEquals(format(times(0, 3)[2] + 1), shown(app, 2));
    }

    /** The lit row when the clock stands minutes from today's Maghrib at the location. */
    private static int litRow(int minutesFromMaghrib) {
        // The device clock is put at 18:00 so that the day's times do not cross midnight.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Offset is the number of minutes that moves UTC to 18:00: at UTC 20:15 it is 1080 − 1215
        // = −135, giving "GMT-02:15"; at UTC 09:40 it is 500, giving "GMT+08:20".
        int offset = 18 * 60 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:%02d", offset / 60, Math.abs(offset % 60))));
        Calendar now = Calendar.getInstance();
        double clock = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        // The location's Maghrib becomes the zone-0 Maghrib plus this zone, which equals the clock
        // minus minutesFromMaghrib/60; so −20 puts Maghrib 20 minutes ahead of the clock, and 20
        // puts it 20 minutes behind.
        double zone = clock - minutesFromMaghrib / 60.0 - times(0, 0)[5];

        return lit(openPrayerTab(zone, false));
    }

    /** The one lit row, or -1. */
    private static int lit(AppDriver app) {
        int lit = -1;
        for (int row = 0; row < ROW_IDS.length; row++) {
            View view = app.activity.findViewById(ROW_IDS[row]);
            // The assertion inside the loop makes the test fail if more than one row is lit.
            if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == Color.LTGRAY) {
                assertEquals(-1, lit);
                lit = row;
            }
        }
        return lit;
    }

    @Test
    public void theNextPrayersRowIsLit() {
        // Twenty minutes before Maghrib lights Maghrib, twenty minutes after lights Isha, and 200
        // minutes before lights Asr.
        assertEquals(PrayerTimes.MAGHRIB.ordinal(), litRow(-20));
        assertEquals(PrayerTimes.ISHA.ordinal(), litRow(20));
        assertEquals(PrayerTimes.ASR.ordinal(), litRow(-200));
    }

    @Test
    public void onlyTodayHasALitRow() {
        AppDriver app = openPrayerTab(3, false);
        int today = lit(app);
        app.tap("Next");
        // Another day shows no lit row, and returning to today restores the same row as before.
        assertEquals(-1, lit(app));
        app.tap("Previous");
        assertEquals(today, lit(app));
    }

    @Test
    public void alarmCheckBoxesAreSaved() {
        AppDriver app = openPrayerTab(3, false);
        CheckBox sunrise = app.activity.findViewById(R.id.fragment_prayer_timing_sunrise_checkBox);
        CheckBox isha = app.activity.findViewById(R.id.fragment_prayer_timing_isha_checkBox);
        // By default, the sunrise alarm is off and the Isha alarm is on; one click on each box
        // inverts both.
        assertTrue(!sunrise.isChecked() && isha.isChecked());
        sunrise.performClick();
        isha.performClick();

        // A fresh AppDriver sees the inverted states, so the clicks were saved through Settings
        // rather than held only in the view.
        AppDriver again = new AppDriver();
        again.tab(1);
        assertTrue(((CheckBox) again.activity.findViewById(R.id.fragment_prayer_timing_sunrise_checkBox)).isChecked());
        assertTrue(!((CheckBox) again.activity.findViewById(R.id.fragment_prayer_timing_isha_checkBox)).isChecked());
        assertTrue(Settings.getInstance(again.activity).isEnabledAlarm(PrayerTimes.SUNRISE));
    }
}
