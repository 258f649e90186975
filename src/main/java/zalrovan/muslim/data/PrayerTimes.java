/*
 * Six prayer slots whose ordinals 0 to 5 index the alarm bits in Settings.
 */
package zalrovan.muslim.data;

public enum PrayerTimes {
    FAJR, SUNRISE, DUHR, ASR, MAGHRIB, ISHA
}
