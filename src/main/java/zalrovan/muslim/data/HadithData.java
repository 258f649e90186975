/*
 * Holds one hadith with its book and chapter labels, number, text and hadithAr text, plus four
 * flags for bookmark, tag, note and lock. The flags arrive as ints and become booleans. Afterwards
 * only the four setters change state, and they change just this object.
 */
package zalrovan.muslim.data;

import java.io.Serializable;

public class HadithData implements Serializable {

    private int id;
    private String bookName;
    /**
     * Both chapterTitle and chapterName are kept, each with its own constructor argument and
     * getter.
     */
    private String chapterTitle;
    private String chapterName;
    private String chapterNumber;
    private String hadithNumber;
    private String hadith;
    private String hadithAr;
    private boolean isBookmark;
    private boolean isTag;
    private boolean isNote;
    private boolean isLocked;

    public HadithData(int id, String bookName, String chapterTitle, String chapterName,
                      String chapterNumber, String hadithNumber,
                      String hadith, String hadithAr, int isBookmark, int isTag, int isNote, int isLocked) {

        this.id = id;
        this.bookName = bookName;
        this.chapterTitle = chapterTitle;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        this.hadithNumber = hadithNumber;
        this.hadith = hadith;
        this.hadithAr = hadithAr;
        // Each flag is true only for exactly 1, so 0, 2 or -1 all read as false.
        this.isBookmark = isBookmark == 1;
        this.isTag = isTag == 1;
        this.isNote = isNote == 1;
        this.isLocked = isLocked == 1;
    }

    public int getId() {
        return id;
    }

    public String getChapterTitle() {
        return chapterTitle;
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

    public String getHadithNumber() {
        return hadithNumber;
    }

    public String getHadith() {
        return hadith;
    }

    public String getHadithAr() {
        return hadithAr;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public boolean isTag() {
        return isTag;
    }

    public boolean isNote() {
        return isNote;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Changes only this in-memory flag; nothing here writes it back to storage.
     */
    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public void setNote(boolean note) {
        isNote = note;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
