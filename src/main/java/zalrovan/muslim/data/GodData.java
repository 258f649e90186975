package zalrovan.muslim.data;

/**
 * One of the 99 names, as Gson reads it from assets/names99.json.
 */
public class GodData {
    private String transliteration;
    private String arabic;
    private String description;

    public String getTransliteration() {
        return transliteration;
    }

    public String getArabic() {
        return arabic;
    }

    public String getDescription() {
        return description;
    }
}
