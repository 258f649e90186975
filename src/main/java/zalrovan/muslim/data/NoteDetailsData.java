/*
 * Carries a hadith together with a note string: book and chapter names, chapter and hadith numbers
 * as strings, hadith text, index id, sort name and table name. Every field except id is set in the
 * constructor, and no field has a setter.
 */
package zalrovan.muslim.data;

public class NoteDetailsData {

    private int id;
    private String bookName;
    private String chapterName;
    private String chapterNumber;
    private String hadith;
    private String hadithNumber;

    /**
     * The index id is separate from id and is the value getIndexId returns.
     */
    private int indexID;
    private String sortName;
    private String tableName;
    /**
     * The note is stored exactly as passed, so it is null if the caller gives null.
     */
    private String note;

    public NoteDetailsData(String bookName, String chapterName, String chapterNumber, String hadith,
                           String hadithNumber, int indexID, String sortName, String tableName,
                           String note) {
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        this.hadith = hadith;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.sortName = sortName;
        this.tableName = tableName;
        this.note = note;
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

    public String getNote() {
        return note;
    }
}
