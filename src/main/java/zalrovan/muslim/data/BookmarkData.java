/*
 * Carries one bookmarked hadith: its book and chapter names, chapter and hadith numbers as
 * strings, and the hadith text, plus an index id, sort name and table name. One constructor takes
 * a known id and the other omits it.
 */
package zalrovan.muslim.data;

public class BookmarkData {

    private int id;
    private String bookName;
    private String chapterName;
    /**
     * Chapter and hadith numbers stay strings exactly as passed, with no parsing or check.
     */
    private String chapterNumber;
    private String hadith;
    private String hadithNumber;

    private int indexID;
    private String sortName;
    private String tableName;

    public BookmarkData(int id, String bookName, String chapterName, String chapterNumber,
                        String hadith, String hadithNumber, int indexID, String sortName, String tableName) {

        this.id = id;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        this.hadith = hadith;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.sortName = sortName;
        this.tableName = tableName;
    }

    /**
     * Builds a bookmark without an id, so id stays 0 and getId returns 0 until setId runs.
     */
    public BookmarkData(String bookName, String chapterName, String chapterNumber,
                        String hadith, String hadithNumber, int indexID, String sortName, String tableName) {

        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        this.hadith = hadith;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.sortName = sortName;
        this.tableName = tableName;
    }

    /**
     * This is the only mutator here; every other field is fixed once constructed.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getIndexId() {
        return indexID;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterName() {
        return chapterName;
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
