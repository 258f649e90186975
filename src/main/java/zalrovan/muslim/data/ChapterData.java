/*
 * Groups one chapter's table name, book name, chapter name and number with its list of HadithData,
 * all set once in the constructor.
 */
package zalrovan.muslim.data;

import java.util.ArrayList;

public class ChapterData {
    private String tableName;
    private String bookName;
    private String chapterName;
    private String chapterNumber;
    private ArrayList<HadithData> hadithDataList;

    public ChapterData(String tableName, String bookName, String chapterName,
                       String chapterNumber, ArrayList<HadithData> hadithDataList) {
        this.tableName = tableName;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        // Stores the caller's list itself, and getHadithDataList hands back that same list, so
        // edits made through either reference show in both.
        this.hadithDataList = hadithDataList;
    }

    public String getTableName() {
        return tableName;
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

    public ArrayList<HadithData> getHadithDataList(){
        return  hadithDataList;
    }
}
