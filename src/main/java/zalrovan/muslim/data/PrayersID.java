/*
 * Integer prayer ids 0 to 5, in the same order as the PrayerTimes ordinals.
 */
package zalrovan.muslim.data;

public interface PrayersID {

    int Fajr = 0;
    int Sunrise = 1;
    int Dhuhr = 2;
    int Asr = 3;
    int Maghrib = 4;
    int Isha = 5;
}
