package zalrovan.muslim.prayer_timing;

import zalrovan.muslim.data.Time;

import java.util.Calendar;
import java.util.Vector;

/**
 * Prayer times from the sun's position on the day: declination and equation of time give noon
 * (Dhuhr) and the times at which the sun stands at a given angle. Fajr and Isha come from twilight
 * angles or, for Isha, minutes after Maghrib; Asr from the shadow factor (1 standard, 2 Hanafi);
 * Maghrib is at sunset. getPrayerTimes gives seven times: Fajr, Sunrise, Dhuhr, Asr, Sunset,
 * Maghrib, Isha.
 */
public class PrayTime {

    private static final int ANGLE_BASED = 3;

    /**
     * Row method - 1: Fajr angle, Isha given as minutes after Maghrib (1) or as an angle (0),
     * Isha value.
     */
    private static final double[][] METHOD_PARAMS = {
            {18, 0, 18},    // 1 University of Islamic Sciences, Karachi
            {15, 0, 15},    // 2 Islamic Society of North America
            {18, 0, 17},    // 3 Muslim World League
            {18.5, 1, 90},  // 4 Umm al-Qura, Makkah
            {19.5, 0, 17.5} // 5 Egyptian General Authority of Survey
    };

    private int calcMethod = 1;
    private int asrJuristic;
    private int adjustHighLats;
    private int[] offsets = new int[7];

    private double latitude;
    private double longitude;
    private double julianDate;

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    /**
     * 0 standard (shadow factor 1), 1 Hanafi (shadow factor 2).
     */
    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    /**
     * High latitudes: Fajr and Isha are kept within angle / 60 of the night.
     */
    public int getAngleBased() {
        return ANGLE_BASED;
    }

    /**
     * Minutes added to each of the seven times.
     */
    public void tune(int[] offsets) {
        this.offsets = offsets;
    }

    public Vector<Time> getPrayerTimes(Calendar date, double latitude, double longitude, double timezone) {
        this.latitude = latitude;
        this.longitude = longitude;
        julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);

        double[] times = computeTimes(new double[]{5, 6, 12, 13, 18, 18, 18});
        adjustTimes(times, timezone);

        Vector<Time> result = new Vector<>();
        for (int i = 0; i < times.length; i++) {
            result.add(toTime(times[i] + offsets[i] / 60.0));
        }
        return result;
    }

    /**
     * Times in hours of local mean time, from first guesses in hours.
     */
    private double[] computeTimes(double[] guess) {
        double[] params = METHOD_PARAMS[calcMethod - 1];
        double[] times = new double[7];
        times[0] = sunAngleTime(180 - params[0], guess[0] / 24);
        times[1] = sunAngleTime(180 - 0.833, guess[1] / 24);
        times[2] = midDay(guess[2] / 24);
        times[3] = asrTime(1 + asrJuristic, guess[3] / 24);
        times[4] = sunAngleTime(0.833, guess[4] / 24);
        times[5] = times[4];
        times[6] = params[1] == 0 ? sunAngleTime(params[2], guess[6] / 24) : Double.NaN;
        return times;
    }

    private void adjustTimes(double[] times, double timezone) {
        double[] params = METHOD_PARAMS[calcMethod - 1];
        for (int i = 0; i < times.length; i++) {
            times[i] += timezone - longitude / 15;
        }
        if (params[1] == 1) {
            times[6] = times[5] + params[2] / 60;
        }
        if (adjustHighLats == ANGLE_BASED) {
            double night = timeDiff(times[4], times[1]);
            double fajrPortion = params[0] / 60 * night;
            if (Double.isNaN(times[0]) || timeDiff(times[0], times[1]) > fajrPortion) {
                times[0] = times[1] - fajrPortion;
            }
            double ishaPortion = (params[1] == 0 ? params[2] : 18) / 60 * night;
            if (Double.isNaN(times[6]) || timeDiff(times[4], times[6]) > ishaPortion) {
                times[6] = times[4] + ishaPortion;
            }
        }
    }

    /**
     * Time at which the sun is angle degrees below the horizon (an angle over 90 gives the
     * morning time), as a fraction of the day guessed by t.
     */
    private double sunAngleTime(double angle, double t) {
        double declination = sunPosition(julianDate + t)[0];
        double noon = midDay(t);
        double v = darccos((-dsin(angle) - dsin(declination) * dsin(latitude))
                / (dcos(declination) * dcos(latitude))) / 15;
        return noon + (angle > 90 ? -v : v);
    }

    private double asrTime(double shadowFactor, double t) {
        double declination = sunPosition(julianDate + t)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (shadowFactor + dtan(Math.abs(latitude - declination)))));
        return sunAngleTime(angle, t);
    }

    private double midDay(double t) {
        return fixHour(12 - sunPosition(julianDate + t)[1]);
    }

    /**
     * Sun declination in degrees and equation of time in hours at Julian date jd.
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dsin(g) + 0.020 * dsin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double declination = Math.toDegrees(Math.asin(dsin(e) * dsin(l)));
        double rightAscension = fixHour(Math.toDegrees(Math.atan2(dcos(e) * dsin(l), dcos(l))) / 15);
        return new double[]{declination, q / 15 - rightAscension};
    }

    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private static Time toTime(double hours) {
        double rounded = fixHour(hours + 0.5 / 60);
        Time time = new Time();
        time.setHour((int) Math.floor(rounded));
        time.setMinute((int) Math.floor((rounded - Math.floor(rounded)) * 60));
        return time;
    }

    private static double timeDiff(double from, double to) {
        return fixHour(to - from);
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double h) {
        h = h - 24 * Math.floor(h / 24);
        return h < 0 ? h + 24 : h;
    }

    private static double dsin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double dcos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double dtan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    private static double darccos(double x) {
        return Math.toDegrees(Math.acos(x));
    }
}
