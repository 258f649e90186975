/*
 * Checks PrayTime against expected times in minutes after midnight, within two minutes, for fixed
 * places and dates. The times() helper sets the method, the Asr rule and angle-based high-latitude
 * adjustment with zero tuning, then converts all seven results; each test compares one method or
 * rule against the expected values or the others.
 */
package zalrovan.muslim.prayer_timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.Vector;

import zalrovan.muslim.data.Time;

public class PrayTimeTest {

    /** Minutes after midnight of the seven times: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha. */
    private static int[] times(int method, int asr, double lat, double lng, double zone, int year, int month, int day) {
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(method);
        prayTime.setAsrJuristic(asr);
        prayTime.setAdjustHighLats(prayTime.getAngleBased());
        // Zero offsets for all seven times, so tuning does not shift the results.
        prayTime.tune(new int[7]);
        // GregorianCalendar months count from 0, hence month - 1.
        Vector<Time> times = prayTime.getPrayerTimes(new GregorianCalendar(year, month - 1, day), lat, lng, zone);
        int[] minutes = new int[times.size()];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = times.get(i).getHour() * 60 + times.get(i).getMinute();
        }
        return minutes;
    }

    private static void assertNear(String expected, int actual) {
        // "05:11" becomes 5 * 60 + 11 = 311; the expected string also serves as the failure
        // message.
        int minutes = Integer.parseInt(expected.substring(0, 2)) * 60 + Integer.parseInt(expected.substring(3));
        assertEquals(expected, minutes, actual, 2);
    }

    @Test
    public void makkahWithMuslimWorldLeague() {
        int[] t = times(3, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        assertNear("05:11", t[0]);
        assertNear("06:25", t[1]);
        assertNear("12:28", t[2]);
        assertNear("15:53", t[3]);
        assertNear("18:32", t[4]);
        assertNear("18:32", t[5]);
        assertNear("19:41", t[6]);
    }

    @Test
    public void hanafiAsrIsLater() {
        assertNear("16:50", times(3, 1, 21.4225, 39.8262, 3, 2026, 3, 20)[3]);
    }

    @Test
    public void methodsTakeTheirTwilightAnglesOrMinutes() {
        int[] karachi = times(1, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        int[] isna = times(2, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        int[] mwl = times(3, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        int[] makkah = times(4, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        int[] egypt = times(5, 0, 21.4225, 39.8262, 3, 2026, 3, 20);
        // Fajr: a deeper sun angle comes earlier (19.5 Egypt, 18.5 Makkah, 18 Karachi and MWL, 15 ISNA).
        assertEquals(karachi[0], mwl[0]);
        // ISNA's shallower angle puts its Fajr more than ten minutes after MWL's.
        assertTrue(egypt[0] < makkah[0] && makkah[0] < mwl[0] && mwl[0] < isna[0] - 10);
        // Isha: 18 Karachi after 17.5 Egypt after 17 MWL after 15 ISNA; Makkah 90 minutes after Maghrib.
        assertTrue(karachi[6] > egypt[6] && egypt[6] > mwl[6] && mwl[6] > isna[6]);
        assertEquals(makkah[5] + 90, makkah[6]);
    }

    @Test
    public void highLatitudesKeepFajrAndIshaWithinTheirShareOfTheNight() {
        // Oslo at midsummer: the sun never gets 18 degrees below the horizon.
        int[] t = times(3, 0, 59.9139, 10.7522, 2, 2026, 6, 21);
        // Night is what the day leaves: with sunrise at 240 and sunset at 1320, night is 1440 -
        // 1080 = 360 minutes.
        int night = 24 * 60 - (t[4] - t[1]);
        // Fajr is expected 18/60 of the night before sunrise and Isha 17/60 after sunset, matching
        // MWL's 18 and 17 degrees; Isha falls after midnight, so 1440 is added back before
        // comparing.
        assertEquals(t[1] - 18 * night / 60.0, t[0], 1);
        assertEquals(t[4] + 17 * night / 60.0, t[6] + 24 * 60, 1);
    }
}
