/*
 * Links a tag id to one hadith, storing the table name, hadith and chapter numbers as strings,
 * index id, hadith text and sort name. One constructor takes an id and the other leaves it at 0.
 * No setter exists, so in that case id stays 0 for the object's life.
 */
package zalrovan.muslim.data;

public class TaggedHadithData {

    private int id;
    /**
     * tagID and indexID are separate from id, and each is read through its own getter.
     */
    private int tagID;
    private String tableName;
    /**
     * Hadith and chapter numbers are kept as strings, exactly as passed, without parsing.
     */
    private String hadithNumber;
    private int indexID;
    private String hadith;
    private String chapterNumber;
    private String sortName;

    public TaggedHadithData(int id, int tagID, String tableName, String hadithNumber, int indexID,
                            String hadith, String chapterNumber, String sortName) {
        this.id = id;
        this.tagID = tagID;
        this.tableName = tableName;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.hadith = hadith;
        this.chapterNumber = chapterNumber;
        this.sortName = sortName;
    }

    public TaggedHadithData(int tagID, String tableName, String hadithNumber, int indexID,
                            String hadith, String chapterNumber, String sortName) {

        this.tagID = tagID;
        this.tableName = tableName;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.hadith = hadith;
        this.chapterNumber = chapterNumber;
        this.sortName = sortName;
    }

    public int getId() {
        return id;
    }

    public int getIndexId() {
        return indexID;
    }

    public int getTagId() {
        return tagID;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getHadith() {
        return hadith;
    }

    public String getHadithNumber() {
        return hadithNumber;
    }

    public String getSortName() {
        return sortName;
    }

    public String getTableName() {
        return tableName;
    }
}
