/*
 * Keeps the user settings in one shared instance backed by the SharedPreferences file "prefs".
 * These cover the first-launch flag, GPS and daylight-savings switches, coordinates, timezone,
 * azan, calculation and asr methods, text size, prayer alarm bits, and country and city choices.
 * The constructor loads each value and falls back to the field's initial value when its key is
 * absent. Each setter updates one field and then save writes every field back. Preference keys are
 * string resources looked up through the stored context, and doubles are kept as strings.
 */
package zalrovan.muslim.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;

public class Settings {

    /**
     * COUNTRY_NULL_VALUE and CITY_NULL_VALUE are the country and city values used until a choice
     * is saved.
     */
    public static final int MIN_TEXT_SIZE = 12;
    public static final String COUNTRY_NULL_VALUE = "Country";
    public static final String CITY_NULL_VALUE = "City";

    /**
     * The single shared instance, which stays null until getInstance first runs.
     */
    private static Settings instance;

    private boolean isFirstLaunch = true;
    private boolean isUsedGPS;
    private boolean isUsedDaylightSavings = true;

    private double locationLat = 33.9105;
    private double locationLng = 66.0372;

    private int selectedAzan;
    private int calculationMethod;
    private int asrMethod;
    private int textSize = 3;

    /**
     * Bit i holds the alarm for the PrayerTimes value with ordinal i. The value 0xFFFD sets every
     * low 16 bit except bit 1, so SUNRISE is the only one of the six prayers off by default.
     */
    private int prayerAlarms = 0xFFFD;

    private double timezone = 4.50;
    private int countryId = 1;
    private int countryPos = 0;
    private int cityPos = 0;
    private String country = COUNTRY_NULL_VALUE;
    private String city = CITY_NULL_VALUE;

    private SharedPreferences prefs;
    private Context context;

    /**
     * Builds the instance on the first call using that call's context; later calls ignore their
     * argument and return the same object.
     */
    public static Settings getInstance(Context context) {
        if(instance == null) {
            instance = new Settings(context);
        }
        return instance;
    }

    private Settings(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app. The reads below run after the field
        // initializers, so each fallback default is the value shown in the field declaration.
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        isFirstLaunch = prefs.getBoolean(key(R.string.pref_is_first_launch_key), isFirstLaunch);
        isUsedGPS = prefs.getBoolean(key(R.string.pref_is_used_gps_key), isUsedGPS);
        isUsedDaylightSavings = prefs.getBoolean(key(R.string.pref_is_used_daylight_savings_key), isUsedDaylightSavings);

        // Coordinates and timezone are saved as strings and parsed back here; a stored value that
        // is not a number would make parseDouble throw NumberFormatException.
        locationLat = Double.parseDouble(prefs.getString(key(R.string.pref_location_lat_key), Double.toString(locationLat)));
        locationLng = Double.parseDouble(prefs.getString(key(R.string.pref_location_lng_key), Double.toString(locationLng)));

        timezone = Double.parseDouble(prefs.getString(key(R.string.pref_timezone_key), Double.toString(timezone)));

        selectedAzan = prefs.getInt(key(R.string.pref_selected_azan_key), selectedAzan);
        calculationMethod = prefs.getInt(key(R.string.pref_calculation_method_key), calculationMethod);
        asrMethod = prefs.getInt(key(R.string.pref_asr_method_key), asrMethod);
        textSize = prefs.getInt(key(R.string.pref_text_size_key), textSize);
        prayerAlarms = prefs.getInt(key(R.string.pref_prayer_alarms_key), prayerAlarms);

        countryId = prefs.getInt(key(R.string.pref_country_id_key), countryId);
        countryPos = prefs.getInt(key(R.string.pref_country_pos_key), countryPos);
        cityPos = prefs.getInt(key(R.string.pref_city_pos_key), cityPos);
        country = prefs.getString(key(R.string.pref_country_key), country);
        city = prefs.getString(key(R.string.pref_city_key), city);
    }

    /**
     * Writes all sixteen fields on every call, not just the one that changed, and commit blocks
     * until the write finishes.
     */
    private void save() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key(R.string.pref_is_first_launch_key), isFirstLaunch);
        editor.putBoolean(key(R.string.pref_is_used_gps_key), isUsedGPS);
        editor.putBoolean(key(R.string.pref_is_used_daylight_savings_key), isUsedDaylightSavings);
        editor.putString(key(R.string.pref_location_lat_key), Double.toString(locationLat));
        editor.putString(key(R.string.pref_location_lng_key), Double.toString(locationLng));
        editor.putString(key(R.string.pref_timezone_key), Double.toString(timezone));
        editor.putInt(key(R.string.pref_selected_azan_key), selectedAzan);
        editor.putInt(key(R.string.pref_calculation_method_key), calculationMethod);
        editor.putInt(key(R.string.pref_asr_method_key), asrMethod);
        editor.putInt(key(R.string.pref_text_size_key), textSize);
        editor.putInt(key(R.string.pref_prayer_alarms_key), prayerAlarms);
        editor.putInt(key(R.string.pref_country_id_key), countryId);
        editor.putInt(key(R.string.pref_country_pos_key), countryPos);
        editor.putInt(key(R.string.pref_city_pos_key), cityPos);
        editor.putString(key(R.string.pref_country_key), country);
        editor.putString(key(R.string.pref_city_key), city);
        editor.commit();
    }

    /**
     * Turns a string resource id into the preference key text, so the keys live in resources
     * rather than in code.
     */
    private String key(int resources) {
        return context.getResources().getString(resources);
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
        save();
    }

    public boolean isUsedGPS() {
        return isUsedGPS;
    }

    public void setUsedGPS(boolean usedGPS) {
        isUsedGPS = usedGPS;
        save();
    }

    public boolean isUsedDaylightSavings() {
        return isUsedDaylightSavings;
    }

    public void setUsedDaylightSavings(boolean usedDaylightSavings) {
        isUsedDaylightSavings = usedDaylightSavings;
        save();
    }

    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
        save();
    }

    public double getLocationLng() {
        return locationLng;
    }

    public void setLocationLng(double locationLng) {
        this.locationLng = locationLng;
        save();
    }

    public int getSelectedAzan() {
        return selectedAzan;
    }

    public void setSelectedAzan(int selectedAzan) {
        this.selectedAzan = selectedAzan;
        save();
    }

    public int getCalculationMethod() {
        return calculationMethod;
    }

    public void setCalculationMethod(int calculationMethod) {
        this.calculationMethod = calculationMethod;
        save();
    }

    public int getAsrMethod() {
        return asrMethod;
    }

    public void setAsrMethod(int asrMethod) {
        this.asrMethod = asrMethod;
        save();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        save();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
        save();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        save();
    }

    /**
     * Sets both coordinates with one save, instead of the two saves that setLocationLat and
     * setLocationLng would do.
     */
    public void setLocation(LatLng location) {
        this.locationLat = location.latitude;
        this.locationLng = location.longitude;
        save();
    }

    /**
     * Builds a fresh LatLng on each call from the two stored doubles.
     */
    public LatLng getLocation() {
        return new LatLng(locationLat, locationLng);
    }

    /**
     * Shift binds tighter than &, so this is (prayerAlarms >> ordinal) & 1. With the default
     * 0xFFFD, SUNRISE (ordinal 1) gives 0x7FFE & 1 = 0, which is false, and FAJR gives 1, which is
     * true.
     */
    public boolean isEnabledAlarm(PrayerTimes prayer) {
        int result = prayerAlarms >> prayer.ordinal() & 1;
        return (result == 1);
    }

    /**
     * Sets or clears the prayer's bit, then logs the new mask and saves. Enabling SUNRISE turns
     * 0xFFFD into 0xFFFD | 0x2 = 0xFFFF, and disabling FAJR turns it into 0xFFFC.
     */
    public void setAlarm(PrayerTimes prayer, boolean enabled) {
        if(enabled)
            prayerAlarms |= (1 << prayer.ordinal());
        else
            prayerAlarms &= ~(1 << prayer.ordinal());
        LogManager.LogEA(prayerAlarms);
        save();
    }

    public double getTimezone() {
        return timezone;
    }

    public void setTimezone(double timezone) {
        this.timezone = timezone;
        save();
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
        save();
    }

    public int getCountryPos() {
        return countryPos;
    }

    public void setCountryPos(int countryPos) {
        this.countryPos = countryPos;
        save();
    }

    public int getCityPos() {
        return cityPos;
    }

    public void setCityPos(int cityPos) {
        this.cityPos = cityPos;
        save();
    }
}
