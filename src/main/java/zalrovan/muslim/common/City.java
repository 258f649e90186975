package zalrovan.muslim.common;

/**
 * A row of a city table, with its coordinates in degrees and its time zone in hours.
 */
public class City {
    private int countryID;
    private String cityName;
    private float longitude;
    private float latitude;
    private float timeZone;

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }
}
