/*
 * Reads and writes the notes table of the hadith database, where each row copies a hadith's book,
 * chapter, number and text together with the user's note text. Every method fetches the database
 * from the application's helper on each call instead of keeping a handle. A note is identified by
 * the book table name plus the hadith text, with the chapter number added when saving. addNotes
 * therefore asks isExist first, then inserts or updates that row, and afterwards sets an isNote
 * flag on the matching hadith in the book's own table. The reading methods turn each cursor row
 * into a NoteDetailsData through cursorToNotesData.
 */
package zalrovan.muslim.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.NoteDetailsData;

import java.util.ArrayList;

public class NotesTable {

    public static final String TABLE_NAME = "tbl_notes";
    public static final String COL_SORT_NAME = "sortName";
    public static final String COL_TABLE_NAME = "tableName";
    public static final String COL_CHAPTER_NAME = "chapterName";
    public static final String COL_INDEX_ID = "indexID";
    public static final String COL_BOOK_NAME = "bookName";
    public static final String COL_ID = "_id";
    public static final String COL_CHAPTER_NUMBER = "chapterNumber";
    public static final String COL_HADITH_NUMBER = "hadithNumber";
    public static final String COL_HADITH = "hadith";
    public static final String COL_NOTES = "note";

    /**
     * Projection used by every full-row read; cursorToNotesData looks columns up by name, so each
     * column it reads must be listed here or getColumnIndex yields -1 and the read fails.
     */
    public static final String[] ALL_COLUMNS = {COL_ID, COL_INDEX_ID, COL_CHAPTER_NUMBER, COL_HADITH_NUMBER, COL_HADITH, COL_CHAPTER_NAME, COL_BOOK_NAME, COL_TABLE_NAME, COL_SORT_NAME, COL_NOTES};

    public static ArrayList<NoteDetailsData> getNotesDetailData(){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<NoteDetailsData> noteData = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME,
                ALL_COLUMNS, null, null,
                null, null, null);

        // On an empty result moveToFirst returns false and isAfterLast is already true, so the
        // loop body never runs and an empty list is returned; no orderBy is given, so rows come in
        // whatever order SQLite returns them.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NoteDetailsData notesData = cursorToNotesData(cursor);
            noteData.add(notesData);
            cursor.moveToNext();
        }
        cursor.close();

        return noteData;
    }

    private static NoteDetailsData cursorToNotesData(Cursor cursor) {

        int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
        int indexID = cursor.getInt(cursor.getColumnIndex(COL_INDEX_ID));
        String chapterName = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NAME));
        String chapterNumber = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
        String hadith = cursor.getString(cursor.getColumnIndex(COL_HADITH));
        String hadithNumber = cursor.getString(cursor.getColumnIndex(COL_HADITH_NUMBER));
        String sortName = cursor.getString(cursor.getColumnIndex(COL_SORT_NAME));
        String tableName=cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
        String bookName = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
        String note = cursor.getString(cursor.getColumnIndex(COL_NOTES));

        // The constructor takes bookName first and chapterName before chapterNumber, an order
        // unlike ALL_COLUMNS, so the arguments must be kept matched to NoteDetailsData when fields
        // are added.
        NoteDetailsData noteData = new NoteDetailsData(bookName, chapterName, chapterNumber, hadith, hadithNumber, indexID, sortName, tableName, note);

        return noteData;
    }

    public static void addNotes(NoteDetailsData lastNoteData){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // isExist matches on table name, chapter number and hadith text; for a new key a row is
        // inserted, otherwise that row is overwritten with all nine values, so the note text is
        // replaced rather than appended to.
        if(!isExist(lastNoteData)) {
            ContentValues values = new ContentValues();

            values.put(COL_BOOK_NAME,  lastNoteData.getBookName());
            values.put(COL_CHAPTER_NAME, lastNoteData.getChapterName());
            values.put(COL_CHAPTER_NUMBER, lastNoteData.getChapterNumber());
            values.put(COL_HADITH, lastNoteData.getHadith());
            values.put(COL_HADITH_NUMBER, lastNoteData.getHadithNumber());
            values.put(COL_INDEX_ID, lastNoteData.getIndexId());
            values.put(COL_NOTES, lastNoteData.getNote());
            values.put(COL_SORT_NAME, lastNoteData.getSortName());
            values.put(COL_TABLE_NAME, lastNoteData.getTableName());

            database.insert(TABLE_NAME, null, values);
        }else{
            ContentValues values = new ContentValues();
            values.put(COL_BOOK_NAME,  lastNoteData.getBookName());
            values.put(COL_CHAPTER_NAME, lastNoteData.getChapterName());
            values.put(COL_CHAPTER_NUMBER, lastNoteData.getChapterNumber());
            values.put(COL_HADITH, lastNoteData.getHadith());
            values.put(COL_HADITH_NUMBER, lastNoteData.getHadithNumber());
            values.put(COL_INDEX_ID, lastNoteData.getIndexId());
            values.put(COL_NOTES, lastNoteData.getNote());
            values.put(COL_SORT_NAME, lastNoteData.getSortName());
            values.put(COL_TABLE_NAME, lastNoteData.getTableName());

            // The same row that isExist found: a note on the same text in another book stays.
            String selection = COL_TABLE_NAME +"=? AND " + COL_CHAPTER_NUMBER + "=? AND " + COL_HADITH + "=?";
            String[] selectionArgs = {
                    lastNoteData.getTableName(), lastNoteData.getChapterNumber(), lastNoteData.getHadith()
            };

            database.update(TABLE_NAME, values, selection, selectionArgs);
        }
        // mark the hadith as having a note in its own book table
        ContentValues values = new ContentValues();
        values.put("isNote", true);
        String selection = "hadith=?";
        String[] selectionArgs = {
                lastNoteData.getHadith()
        };

        // The table name comes from the note itself and is used as the target table, so it must
        // name an existing book table with hadith and isNote columns; every row there whose hadith
        // text equals this one is flagged, on both the insert and the update path.
        database.update(lastNoteData.getTableName(), values, selection, selectionArgs);
    }

    public static boolean isExist(NoteDetailsData data){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        // Only the row count matters; the single projected column is never read. Example: a saved
        // note for chapter 3 in one book table is found for that table and chapter, but not for
        // the same text under chapter 4.
        String WHERE = COL_TABLE_NAME +"=? AND " + COL_CHAPTER_NUMBER + "=? AND " + COL_HADITH + "=?";
        String[] WHERE_ARGS = {data.getTableName(), data.getChapterNumber(), data.getHadith()};

        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COL_HADITH_NUMBER}, WHERE, WHERE_ARGS,
                null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return (count>0);
    }

    public static ArrayList<String> getBookTitlesInNotesTable(){
        ArrayList<String> bookTitles = new ArrayList<>();
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // The leading true makes the query DISTINCT over bookName, so a book with five notes
        // appears once in the result.
        Cursor cursor = database.query(true, TABLE_NAME,
                new String[]{COL_BOOK_NAME}, null, null, null,
                null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String bookName = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
            bookTitles.add(bookName);
            cursor.moveToNext();
        }
        cursor.close();
        return bookTitles;
    }

    /**
     * Lists every note saved against one book table, in no set order.
     */
    public static ArrayList<NoteDetailsData> getNotesDataWithSameTableName(String mTableName){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ArrayList<NoteDetailsData> notesData=new ArrayList<>();
        String WHERE = COL_TABLE_NAME + "=?";
        String[] WHERE_ARGS = {mTableName};

        Cursor cursor = database.query(TABLE_NAME,
                ALL_COLUMNS, WHERE, WHERE_ARGS,
                null, null, null);
        // The empty branch does nothing, so with no rows the list stays empty.
        if (cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                NoteDetailsData noteData = cursorToNotesData(cursor);
                notesData.add(noteData);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return notesData;
    }

    public static NoteDetailsData getSpecificNotes(String mTableName, String hadith){

        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        NoteDetailsData noteData=null;

        // Unlike isExist, this match ignores chapter number; if several rows share the table and
        // text, the first row the cursor returns is used, and null is returned when none matches.
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS,
                COL_TABLE_NAME+"=? AND "+COL_HADITH +" =?", new String[]{mTableName,hadith}, null, null, null);
        //if nothing found
        if (cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            noteData = cursorToNotesData(cursor);
        }
        cursor.close();

        return noteData;
    }

    public static void deleteSpecificNote(String mTableName, String hadith){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // Removes every note row in this book table with this text, whatever its chapter number.
        database.delete(TABLE_NAME, COL_TABLE_NAME+"=? AND "+COL_HADITH +" =?", new String[]{mTableName, hadith});
    }
}
