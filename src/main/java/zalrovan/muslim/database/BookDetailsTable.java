/*
 * Reads the book catalogue table in the shared hadith database that MainApplication provides,
 * returning rows as BookDetailsData objects, as plain lists of titles or table names, or as single
 * lookups between a row id, a book name and the name of the table that holds that book. Each
 * method gets the database from the helper on every call, runs one query, reads the cursor and
 * closes it before returning, so no cursor or other state is kept between calls. The single-value
 * lookups read only the first matching row.
 */
package zalrovan.muslim.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.BookDetailsData;

import java.util.ArrayList;

public class BookDetailsTable {
    public static final String TABLE_NAME = "tbl_bookDetails";

    public static final String COL_ID = "_id";
    public static final String COL_TABLE_NAME = "tableName";
    public static final String COL_BOOK_NAME = "bookName";
    public static final String COL_IS_LOCKED = "isLocked";
    public static final String COL_CHAPTER_NUMBER = "chapterNumber";
    public static final String COL_SORT_NAME = "sortName";
    public static final String COL_INTRO = "intro";
    public static final String COL_PRODUCT_ID = "productID";

    /**
     * Projection for the full-row queries. cursorToBookdetailsData finds each column by name, so a
     * name left out here makes getColumnIndex return -1 and that column's read throws.
     */
    public static final String[] ALL_COLUMNS = {COL_ID, COL_TABLE_NAME, COL_BOOK_NAME,
            COL_IS_LOCKED, COL_CHAPTER_NUMBER, COL_SORT_NAME, COL_INTRO, COL_PRODUCT_ID};

    /**
     * Returns one BookDetailsData per row, in whatever order SQLite yields, since no ORDER BY is
     * given. On an empty table the cursor reports isAfterLast at once, so the result is an empty
     * list.
     */
    public static ArrayList<BookDetailsData> getBookDetailsList() {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<BookDetailsData> allData = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BookDetailsData data = cursorToBookDetailsData(cursor);
            allData.add(data);
            cursor.moveToNext();
        }

        cursor.close();
        return allData;
    }

    /**
     * Maps the cursor's current row to a BookDetailsData, so the cursor must already be on a row
     * that carries every column in ALL_COLUMNS. isLocked stays the raw int as stored, and the
     * constructor takes the values in the order id, table name, book name, lock value, chapter
     * number, sort name, intro, product id.
     */
    private static BookDetailsData cursorToBookDetailsData(Cursor cursor) {
        String productID;
        int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
        String tableName = cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
        String bookName = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
        int isLocked = cursor.getInt(cursor.getColumnIndex(COL_IS_LOCKED));
        int numberOfChapter = cursor.getInt(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
        String sortTitle = cursor.getString(cursor.getColumnIndex(COL_SORT_NAME));
        String intro = cursor.getString(cursor.getColumnIndex(COL_INTRO));
        productID = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID));
        BookDetailsData data = new BookDetailsData(id, tableName, bookName, isLocked, numberOfChapter,
                sortTitle, intro, productID);
        return data;

    }

    /**
     * Projects only the bookName column. A name that appears in several rows appears that many
     * times in the list.
     */
    public static ArrayList<String> getBookTitleList() {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<String> bookTitleList = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME, new String[]{COL_BOOK_NAME}, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String bookTitle = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
            bookTitleList.add(bookTitle);
            cursor.moveToNext();
        }
        cursor.close();
        return bookTitleList;
    }

    /**
     * Looks the row up by _id, passing the int as a string argument. The id must exist: with no
     * match, moveToFirst finds no row and getString throws. If several rows matched, only the
     * first row's table name is returned.
     */
    public static String getTableName(int tableSelectedID) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String tableName;
        String ID = String.valueOf(tableSelectedID);
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, COL_ID + "=?", new String[]{ID}, null, null, null);

        cursor.moveToFirst();
        tableName = cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
        cursor.close();
        return tableName;
    }

    /**
     * Runs the same lookup keyed on an exact book name, compared with SQLite's = operator, and the
     * name must exist in the same way.
     */
    public static String getTableName(String bookName) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String tableName;
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, COL_BOOK_NAME + "=?", new String[]{bookName}, null, null, null);

        cursor.moveToFirst();
        tableName = cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
        cursor.close();
        return tableName;
    }

    /**
     * Works the other way from getTableName(String): it returns the bookName of the first row
     * whose tableName equals the argument, and it needs a match to exist in the same way.
     */
    public static String getBookName(String tableName) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String title;
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, COL_TABLE_NAME + "=?", new String[]{tableName}, null, null, null);

        cursor.moveToFirst();
        title = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
        cursor.close();
        return title;
    }

    /**
     * Returns the tableName of every row. The full projection is fetched, but only this one column
     * is read.
     */
    public static ArrayList<String> getAllTableName() {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<String> bookDataList = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            String tableName = cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
            bookDataList.add(tableName);
            cursor.moveToNext();
        }
        cursor.close();
        return bookDataList;
    }
}
