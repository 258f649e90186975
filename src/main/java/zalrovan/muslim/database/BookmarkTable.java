/*
 * Stores and reads hadith bookmarks in the bookmark table of the shared hadith database from
 * MainApplication, converting rows to BookmarkData and back. Adding or deleting a bookmark writes
 * to two tables in turn as separate statements: first the bookmark row itself, then an isBookmark
 * flag on the matching hadith in the book table named by the bookmark's tableName. The lookups
 * cover all bookmarks, the distinct book names present, the bookmarks for one table, an existence
 * check and a fetch by row id. Each method opens and closes its own cursor.
 */
package zalrovan.muslim.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.BookmarkData;

import java.util.ArrayList;

public class BookmarkTable {
    public static final String TABLE_NAME = "tbl_bookmark";

    public static final String COL_ID = "_id";
    public static final String COL_INDEX_ID = "indexID";
    public static final String COL_CHAPTER_NUMBER = "chapterNumber";
    public static final String COL_HADITH_NUMBER = "hadithNumber";
    public static final String COL_HADITH = "hadith";
    public static final String COL_CHAPTER_NAME = "chapterName";
    public static final String COL_BOOK_NAME = "bookName";
    public static final String COL_TABLE_NAME = "tableName";
    public static final String COL_SORT_NAME = "sortName";

    /**
     * Full projection read by cursorToBookmarkData. Every name here must be a column of the table,
     * or its name-based index lookup returns -1 and the read throws.
     */
    public static final String[] ALL_COLUMNS = {
            COL_ID, COL_INDEX_ID, COL_CHAPTER_NUMBER, COL_HADITH_NUMBER, COL_HADITH,
            COL_CHAPTER_NAME, COL_BOOK_NAME, COL_TABLE_NAME, COL_SORT_NAME};

    /**
     * Returns every bookmark in the order SQLite yields them, logging the call and each hadith
     * number under the tag hadith_hammy. On an empty table the loop never runs and the result is
     * an empty list.
     */
    public static ArrayList<BookmarkData> getBookmarkData() {
        SQLiteDatabase mDatabase = MainApplication
                .getInstance()
                .getHadithDatabaseHelper()
                .getDatabase();
        ArrayList<BookmarkData> bookmarkDataList = new ArrayList<>();
        Log.i("hadith_hammy", "data: " + "getBookmarkData");
        Cursor dataCursor = mDatabase.query(
                TABLE_NAME,
                ALL_COLUMNS,
                null,
                null,
                null,
                null,
                null
        );
        dataCursor.moveToFirst();
        while (!dataCursor.isAfterLast()) {
            BookmarkData data = cursorToBookmarkData(dataCursor);
            bookmarkDataList.add(data);
            Log.i("hadith_hammy", "data: " + data.getHadithNumber());
            dataCursor.moveToNext();
        }
        dataCursor.close();
        return bookmarkDataList;
    }

    /**
     * Builds a BookmarkData from the cursor's current row. Chapter number and hadith number are
     * read as strings, while _id and indexID are ints. The constructor takes its arguments in the
     * order id, book name, chapter name, chapter number, hadith, hadith number, index id, sort
     * name, table name, which differs from the order of ALL_COLUMNS.
     */
    private static BookmarkData cursorToBookmarkData(Cursor dataCursor) {
        int id = dataCursor.getInt(dataCursor.getColumnIndex(COL_ID));
        String bookName = dataCursor.getString(dataCursor.getColumnIndex(COL_BOOK_NAME));
        String chapterName = dataCursor.getString(dataCursor.getColumnIndex(COL_CHAPTER_NAME));
        String chapterNumber = dataCursor.getString(dataCursor.getColumnIndex(COL_CHAPTER_NUMBER));
        String hadith = dataCursor.getString(dataCursor.getColumnIndex(COL_HADITH));
        String hadithNumber = dataCursor.getString(dataCursor.getColumnIndex(COL_HADITH_NUMBER));
        int indexID = dataCursor.getInt(dataCursor.getColumnIndex(COL_INDEX_ID));
        String sortName = dataCursor.getString(dataCursor.getColumnIndex(COL_SORT_NAME));
        String tableName = dataCursor.getString(dataCursor.getColumnIndex(COL_TABLE_NAME));
        BookmarkData data = new BookmarkData(id, bookName, chapterName, chapterNumber, hadith,
                hadithNumber, indexID, sortName, tableName);
        return data;
    }

    public static ArrayList<String> getBookTitlesInBookmarkTable() {
        ArrayList<String> bookTitles = new ArrayList<>();
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        // The first argument true makes this a DISTINCT query, so each book name appears once no
        // matter how many bookmarks that book has.
        Cursor queryData = database.query(true, TABLE_NAME, new String[]{COL_BOOK_NAME}, null, null, null, null, null, null);
        queryData.moveToFirst();
        while (!queryData.isAfterLast()) {
            String bookName = queryData.getString(queryData.getColumnIndex(COL_BOOK_NAME));
            bookTitles.add(bookName);
            queryData.moveToNext();
        }
        queryData.close();
        return bookTitles;
    }

    /**
     * Collects the bookmarks whose tableName equals the argument. When none match, the count check
     * skips the loop and an empty list is returned.
     */
    public static ArrayList<BookmarkData> getBookmarkDataWithSameTableName(String tableName) {
        SQLiteDatabase mDatabase = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<BookmarkData> bookmarkDataList = new ArrayList<>();

        Cursor dataCursor = mDatabase.query(TABLE_NAME,
                ALL_COLUMNS, COL_TABLE_NAME + "=?", new String[]{tableName}, null, null, null);

        if (dataCursor.getCount() != 0) {
            dataCursor.moveToFirst();
            while (!dataCursor.isAfterLast()) {
                BookmarkData data = cursorToBookmarkData(dataCursor);
                bookmarkDataList.add(data);
                dataCursor.moveToNext();
            }

        }
        dataCursor.close();
        return bookmarkDataList;
    }

    /**
     * Inserts a bookmark row with no _id, so SQLite assigns one, and then sets the flag in the
     * source table. The flag update runs whatever insert returns.
     */
    public static void addBookmark(BookmarkData data) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_BOOK_NAME, data.getBookName());
        values.put(COL_CHAPTER_NAME, data.getChapterName());
        values.put(COL_CHAPTER_NUMBER, data.getChapterNumber());
        values.put(COL_HADITH, data.getHadith());
        values.put(COL_HADITH_NUMBER, data.getHadithNumber());
        values.put(COL_INDEX_ID, data.getIndexId());
        values.put(COL_SORT_NAME, data.getSortName());
        values.put(COL_TABLE_NAME, data.getTableName());
        database.insert(TABLE_NAME, null, values);

        // Flag the hadith as bookmarked in its own book table
        ContentValues value = new ContentValues();
        // The Boolean reaches SQLite as 1. The update matches on the full hadith text, so every
        // row in that book table with identical text gets flagged.
        value.put("isBookmark", true);
        // COL_HADITH is this class's constant, but here it names a column of the book table, so
        // both tables must use the column name hadith.
        String mWhereClause = COL_HADITH + "=?";
        String[] mWhereArgs = new String[]{data.getHadith()};
        database.update(data.getTableName(), value, mWhereClause, mWhereArgs);

    }

    /**
     * Removes bookmark rows by hadith text rather than by _id, so every bookmark with the same
     * text is removed, and then it clears the flag in the source table. Only getHadith and
     * getTableName of the argument are used.
     */
    public static void deleteBookmark(BookmarkData data) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        String mWhereClause = COL_HADITH + "=?";
        String[] mWhereArgs = new String[]{data.getHadith()};
        database.delete(TABLE_NAME, mWhereClause, mWhereArgs);

        // Clear the bookmark flag in the hadith's own book table
        ContentValues value = new ContentValues();
        // false is stored as 0. As in addBookmark, every row in the book table with the same
        // hadith text is updated.
        value.put("isBookmark", false);
        String mWhere = COL_HADITH + "=?";
        String[] mWArgs = new String[]{data.getHadith()};
        database.update(data.getTableName(), value, mWhere, mWArgs);

    }

    /**
     * Counts a bookmark as present when any row matches table name, chapter number and hadith
     * number together; the hadith text is not compared. Only the hadith number column is
     * projected, because only the row count matters.
     */
    public static boolean isExist(BookmarkData data) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String wClause = COL_TABLE_NAME + "=? AND " + COL_CHAPTER_NUMBER + "=? AND " + COL_HADITH_NUMBER + "=?";
        String[] wargs = new String[]{data.getTableName(), data.getChapterNumber(), data.getHadithNumber()};
        Cursor cursor = database.query(BookmarkTable.TABLE_NAME, new String[]{BookmarkTable.COL_HADITH_NUMBER}, wClause, wargs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the bookmark whose _id is iD. The id must exist: with no row, moveToFirst leaves the
     * cursor without a current row and the first read in cursorToBookmarkData throws.
     */
    public static BookmarkData getBookmarkData(int iD) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String wClause = COL_ID + "= ?";
        String[] wArgs = new String[]{String.valueOf(iD)};

        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, wClause, wArgs, null, null, null);
        cursor.moveToFirst();
        BookmarkData data = cursorToBookmarkData(cursor);
        cursor.close();
        return data;
    }
}
