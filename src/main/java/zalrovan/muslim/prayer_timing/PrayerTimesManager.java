/*
 * Computes one day's prayer times with PrayTime and wraps each one in a PrayerModel that carries
 * an ID and localized English and Arabic names. initPrayerTimes must run first. It fills a
 * seven-slot array, with an unnamed entry at slot 5, and then picks the next prayer from the
 * current clock. getPrayerTimes then removes slot 5, which leaves six entries with Isha at 5. That
 * six-entry layout is what getNextPrayer and the next-prayer index expect.
 */
package zalrovan.muslim.prayer_timing;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.R;
import zalrovan.muslim.data.PrayerModel;
import zalrovan.muslim.data.Time;

import java.util.Calendar;
import java.util.Vector;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Builds one day's seven prayer entries and tracks which one comes next. Until getPrayerTimes is
 * called, the array keeps all seven entries, and calculateNextPrayer reads Isha, the last prayer
 * of the day, at index 6; the index it gives counts the six entries left after getPrayerTimes.
 */
public class PrayerTimesManager {

    /**
     * Holds seven entries after initPrayerTimes and six after getPrayerTimes; every method here
     * indexes whichever array is stored at the time.
     */
    PrayerModel[] prayers;
    PrayerModel nextPrayer;
    /**
     * calculateNextPrayer leaves this at 0, 2, 3, 4 or 5 and never at 1.
     */
    private int nextPrayerIndex;

    int day;
    int hour;
    int minute;

    /**
     * The calculation and Asr method values go straight to PrayTime, with high-latitude adjustment
     * set to its angle-based mode and all seven offsets at zero minutes.
     */
    public void initPrayerTimes(int CalculationMethodVal, int AsrMethodVal, double latitude, double longitude, double timezone, Calendar imsakCalendar) {
        day = imsakCalendar.get(Calendar.DAY_OF_MONTH);
        hour = imsakCalendar.get(Calendar.HOUR_OF_DAY);
        minute = imsakCalendar.get(Calendar.MINUTE);

        PrayTime prayers = new PrayTime();

        prayers.setCalcMethod(CalculationMethodVal);
        prayers.setAsrJuristic(AsrMethodVal);
        prayers.setAdjustHighLats(prayers.getAngleBased());
        int[] offsets = {0, 0, 0, 0, 0, 0, 0};
        prayers.tune(offsets);

        Vector<Time> prayerTimes = prayers.getPrayerTimes(imsakCalendar, latitude, longitude, timezone);
        this.prayers = new PrayerModel[7];
        // Each time PrayTime returns fills the slot with the same index, and that index also
        // chooses the names. The order must therefore be Fajr, Sunrise, Dhuhr, Asr, Maghrib, an
        // unnamed slot, Isha.
        for (int i = 0; i < prayerTimes.size(); i++) {
            Time prayerTime = prayerTimes.elementAt(i);
            PrayerModel prayer = new PrayerModel();
            // Entry 6 (Isha) gets ID 5, as in PrayersID; every other entry keeps its index as its
            // ID.
            prayer.setPrayerID(i == 6 ? i - 1 : i);
            prayer.setPrayerTime(prayerTime);
            prayer.setPrayerName(getPrayerName(i));
            prayer.setPrayerNameAr(getPrayerNameArabic(i));
            this.prayers[i] = prayer;
            // This moves the caller's calendar to the prayer just stored, so after the loop it
            // holds the last prayer's hour and minute, not the time it came in with.
            imsakCalendar.set(Calendar.HOUR_OF_DAY, prayerTime.getHour());
            imsakCalendar.set(Calendar.MINUTE, prayerTime.getMinute());
        }

        // This runs while all seven entries exist. A call after getPrayerTimes would read past the
        // shortened array.
        calculateNextPrayer();

    }

    /**
     * ArrayUtils.remove returns a shorter copy without slot 5, and storing it back moves Isha from
     * 6 to 5. Each call removes slot 5 again, so a second call would drop Isha as well; call it
     * once per initPrayerTimes.
     */
    public PrayerModel[] getPrayerTimes() {
        prayers = ArrayUtils.remove(prayers, 5);
        return prayers;
    }

    /**
     * Maps a seven-slot index to an English name from the app's resources; slot 5 and any index
     * outside 0 to 6 get an empty string.
     */
    private String getPrayerName(int i) {
        String prayerName;
        switch (i) {
            case 0:
                prayerName = MainApplication.getInstance().getString(R.string.FAJR);
                break;
            case 1:
                prayerName = MainApplication.getInstance().getString(R.string.SHROOK);
                break;
            case 2:
                prayerName = MainApplication.getInstance().getString(R.string.ZOHR);
                break;
            case 3:
                prayerName = MainApplication.getInstance().getString(R.string.ASR);
                break;
            case 4:
                prayerName = MainApplication.getInstance().getString(R.string.MAGHRIB);
                break;
            case 5:
                prayerName = "";
                break;
            case 6:
                prayerName = MainApplication.getInstance().getString(R.string.ISHA);
                break;
            default:
                prayerName = "";
                break;
        }
        return prayerName;
    }

    /**
     * Uses the same mapping as getPrayerName, but with the Arabic string resources.
     */
    private String getPrayerNameArabic(int i) {
        String prayerName;
        switch (i) {
            case 0:
                prayerName = MainApplication.getInstance().getString(R.string.FAJR_AR);
                break;
            case 1:
                prayerName = MainApplication.getInstance().getString(R.string.SHROOK_AR);
                break;
            case 2:
                prayerName = MainApplication.getInstance().getString(R.string.ZOHR_AR);
                break;
            case 3:
                prayerName = MainApplication.getInstance().getString(R.string.ASR_AR);
                break;
            case 4:
                prayerName = MainApplication.getInstance().getString(R.string.MAGHRIB_AR);
                break;
            case 5:
                prayerName = "";
                break;
            case 6:
                prayerName = MainApplication.getInstance().getString(R.string.ISHA_AR);
                break;
            default:
                prayerName = "";
                break;
        }
        return prayerName;
    }

    /**
     * Works out which prayer comes next from the current time of day.
     */
    public void calculateNextPrayer() {
        Calendar prayerCal = Calendar.getInstance();

        // Expresses hours as a float with minutes as a fraction, so 14:30 becomes 14.5 and every
        // time compares as one number.
        float currentTime = prayerCal.get(Calendar.HOUR_OF_DAY) + (prayerCal.get(Calendar.MINUTE) / 60f);

        float ishaTime = prayers[6].getPrayerTime().getHour() + prayers[6].getPrayerTime().getMinute() / 60f;
        float fajrTime = prayers[0].getPrayerTime().getHour() + prayers[0].getPrayerTime().getMinute() / 60f;
        float chorookTime = prayers[1].getPrayerTime().getHour() + prayers[1].getPrayerTime().getMinute() / 60f;

        float duhurTime = prayers[2].getPrayerTime().getHour() + prayers[2].getPrayerTime().getMinute() / 60f;
        float asrTime = prayers[3].getPrayerTime().getHour() + prayers[3].getPrayerTime().getMinute() / 60f;

        float maghribTime = prayers[4].getPrayerTime().getHour() + prayers[4].getPrayerTime().getMinute() / 60f;

        // Times outside every window, such as after Isha or before Fajr,
        // fall to the final else and give 0.
        if (currentTime >= ishaTime && currentTime < fajrTime) {
            nextPrayerIndex = 0;
        } else if (currentTime >= fajrTime && currentTime < chorookTime) {
            nextPrayerIndex = 1;
        } else if (currentTime >= chorookTime && currentTime < duhurTime) {
            nextPrayerIndex = 2;
        } else if (currentTime >= duhurTime && currentTime < asrTime) {
            nextPrayerIndex = 3;

        } else if (currentTime >= asrTime && currentTime < maghribTime) {
            // Each window's index names the prayer that closes it in the six-entry layout. With
            // Asr at 15.5 and Maghrib at 18.2, a current time of 16.0 lands here and gives 4,
            // which is Maghrib.
            nextPrayerIndex = 4;

        } else if (currentTime >= maghribTime && currentTime < ishaTime) {
            // 5 means Isha only once slot 5 has been removed; in the seven-slot array it is the
            // unnamed entry.
            nextPrayerIndex = 5;
        } else {
            nextPrayerIndex = 0;
        }

        // Between Fajr and sunrise the next entry would be Sunrise, which is skipped so that Dhuhr
        // (2) is reported instead.
        if (nextPrayerIndex == 1) nextPrayerIndex = 2;


    }

    public int getNextPrayerIndex() {
        return nextPrayerIndex;
    }

    public void setNextPrayerIndex(int nextPrayerIndex) {
        this.nextPrayerIndex = nextPrayerIndex;
    }

    public PrayerModel getNextPrayer() {
        // The result matches the index only after getPrayerTimes; before that call, index 5
        // returns the unnamed entry.
        return prayers[nextPrayerIndex];
    }

    public PrayerModel getPrayerModel(int index) {
        // Index 5 is redirected to entry 4; every other index is read directly without a range
        // check.
        return index == 5 ? prayers[index - 1] : prayers[index];
    }

    public void setNextPrayer(PrayerModel nextPrayer) {
        this.nextPrayer = nextPrayer;
    }

}
