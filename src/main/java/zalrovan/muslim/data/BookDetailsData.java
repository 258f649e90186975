/*
 * Holds one book's row: its id, table name, display name, sort name, intro, chapter number and
 * product id. The constructor turns an int lock flag into a boolean and a null product id into an
 * empty string. Instances are Serializable and print as the book name.
 */
package zalrovan.muslim.data;

import java.io.Serializable;

public class BookDetailsData implements Serializable {

    private int id;
    private String tableName;
    private String bookName;
    private boolean isLocked;
    private int chapterNumber;
    private String sortName;
    private String intro;
    private String productId;

    public BookDetailsData(int id, String tableName, String bookName, int isLocked, int chapterNumber,
                           String sortName, String intro, String productId) {
        this.id = id;
        this.tableName = tableName;
        this.bookName = bookName;
        // Only the value 1 counts as locked, so 0, 2 or -1 all give false.
        this.isLocked = isLocked == 1;
        this.chapterNumber = chapterNumber;
        this.sortName = sortName;
        this.intro = intro;
        this.productId = productId;

        // With this replacement, getProductId never returns null.
        if (this.productId == null)
            this.productId = "";
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return getBookName();
    }

    public String getTableName() {
        return tableName;
    }

    public String getBookName() {
        return bookName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getSortName() {
        return sortName;
    }

    public String getIntro() {
        return intro;
    }

    public String getProductId() {
        return productId;
    }
}
