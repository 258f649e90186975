package zalrovan.muslim.common;

/**
 * A row of the country table: the country's default calculation method (an index into
 * calc_methods) and daylight-saving flag.
 */
public class Country {
    private int calcMethod;
    private String countryName;
    private int countryId;
    private int daylightSaving;

    public int getCalcMethod() {
        return calcMethod;
    }

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getDaylightSaving() {
        return daylightSaving;
    }

    public void setDaylightSaving(int daylightSaving) {
        this.daylightSaving = daylightSaving;
    }
}
