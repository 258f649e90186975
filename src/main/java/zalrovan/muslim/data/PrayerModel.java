/*
 * Holds one prayer's name, prayerNameAr, numeric id, time and audio switch through plain getters
 * and setters, and renders the time as a 12-hour string. Each field starts as null, 0 or false
 * until its setter runs.
 */
package zalrovan.muslim.data;

public class PrayerModel {
    private String prayerName;
    private int prayerID;
    private Time prayerTime;
    private String prayerNameAr;
    private boolean audioOn;


    public String getPrayerName() {
        return prayerName;
    }

    public void setPrayerName(String prayerName) {
        this.prayerName = prayerName;
    }

    /**
     * Formats the time as "h : mm AM/PM" with spaces around the colon. For example, 13:07 gives "1
     * : 07 PM", 12:30 gives "12 : 30 PM" and 0:30 gives "12 : 30 AM".
     */
    public String getPrayerTimeString() {
        String res;
        String minutes;
        // Call this only after setPrayerTime; with no time set, the first getPrayerTime() call
        // returns null and the method call on it throws.
        if (getPrayerTime().getMinute() < 10) {
            minutes = "0" + getPrayerTime().getMinute();
        } else minutes = getPrayerTime().getMinute() + "";

        // Hours 1 to 11 print unchanged, 0 maps to 12 AM, 12 stays 12 PM, and 13 and up drop 12,
        // so hour 18 with minute 5 becomes "6 : 05 PM".
        if (getPrayerTime().getHour() < 12)
            res = (getPrayerTime().getHour() == 0 ? 12 : getPrayerTime().getHour()) + " : " + minutes + " AM";
        else if (getPrayerTime().getHour() == 12)
            res = "12 : " + minutes + " PM";
        else res = ((getPrayerTime().getHour() - 12) + " : " + minutes + " PM");

        return res;
    }

    public Time getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(Time prayerTime) {
        this.prayerTime = prayerTime;
    }

    public int getPrayerID() {
        return prayerID;
    }

    public void setPrayerID(int prayerID) {
        this.prayerID = prayerID;
    }

    public String getPrayerNameAr() {
        return prayerNameAr;
    }

    public void setPrayerNameAr(String prayerNameAr) {
        this.prayerNameAr = prayerNameAr;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isAudioOn() {
        return audioOn;
    }
}
