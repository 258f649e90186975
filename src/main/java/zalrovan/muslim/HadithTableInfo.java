/*
 * Two static maps pair each hadith book name with its table name, both ways, built in one pass
 * when the class is first used.
 */
package zalrovan.muslim;

import zalrovan.muslim.data.BookDetailsData;
import zalrovan.muslim.database.BookDetailsTable;

import java.util.Hashtable;

/**
 * Book name to table name and back, both filled once from tbl_bookDetails.
 */
public class HadithTableInfo {

    public static final Hashtable<String, String> hadithBookToTableHashtable = new Hashtable<>();
    public static final Hashtable<String, String> hadithTableToBookHashtable = new Hashtable<>();

    static {
        // A repeated name keeps the last row's pairing, and Hashtable throws on a null key or
        // value.
        for (BookDetailsData book : BookDetailsTable.getBookDetailsList()) {
            hadithBookToTableHashtable.put(book.getBookName(), book.getTableName());
            hadithTableToBookHashtable.put(book.getTableName(), book.getBookName());
        }
    }
}
