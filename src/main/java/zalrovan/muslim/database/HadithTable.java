/*
 * Reads and updates hadith rows in SQLite tables that share one column layout, using the database
 * from the application's hadith database helper. Read methods run a query, walk the cursor from
 * first row to after-last, turn each row into a HadithData through cursorToHadithData, and close
 * the cursor. Chapter methods run one query for the chapters and then one more query per chapter
 * to collect its hadiths. Flag methods find rows by exact hadith text and either update or read
 * the tag, bookmark and note columns. The search methods pick a WHERE clause from a small query
 * syntax and a hadith-number mode, and can limit the search to one chapter.
 */
package zalrovan.muslim.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import zalrovan.muslim.HadithTableInfo;
import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.ChapterData;
import zalrovan.muslim.data.HadithData;

import java.util.ArrayList;

public class HadithTable {
    public static final String COL_ID = "_id";
    public static final String COL_BOOK_NAME = "bookName";
    public static final String COL_CHAPTER_TITLE = "chapterTitle";
    public static final String COL_CHAPTER_NAME = "chapterName";
    public static final String COL_CHAPTER_NUMBER = "chapterNumber";
    public static final String COL_HADITH_NUMBER = "hadithNumber";
    public static final String COL_HADITH = "hadith";
    public static final String COL_HADITH_AR = "hadith_ar";
    public static final String COL_IS_BOOKMARK = "isBookmark";
    public static final String COL_IS_TAG = "isTag";
    public static final String COL_IS_NOTE = "isNote";
    public static final String COL_IS_LOCKED = "isLocked";

    /**
     * cursorToHadithData looks each column up by name, so the order here does not matter. Any
     * query whose rows go to that method must select every one of these twelve columns.
     */
    public static final String[] ALL_COLUMNS = { COL_ID, COL_BOOK_NAME, COL_CHAPTER_TITLE, COL_CHAPTER_NAME,
                                                    COL_CHAPTER_NUMBER, COL_HADITH_NUMBER, COL_HADITH,
                                                    COL_HADITH_AR, COL_IS_BOOKMARK, COL_IS_TAG,
                                                    COL_IS_NOTE, COL_IS_LOCKED };

    /**
     * Both getHadithList overloads clear this one static list, refill it and return it. A list
     * returned by an earlier call is the same object and changes when either overload runs again.
     */
    private static final ArrayList<HadithData> hadithDataList  = new ArrayList<>();

    /**
     * Returns every row of the table in the order SQLite yields it, since no ORDER BY is given. An
     * empty table gives an empty list.
     */
    public static ArrayList<HadithData> getHadithList(String tName) {

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        // Without the clear, rows from the previous call would stay ahead of the new ones.
        if (!hadithDataList.isEmpty()){
            hadithDataList.clear();
        }
        Cursor cursor = db.query(tName, ALL_COLUMNS, null, null, null, null, null);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            HadithData hadithData = cursorToHadithData(cursor);
            hadithDataList.add(hadithData);
            cursor.moveToNext();
        }
        cursor.close();
        return hadithDataList;
    }

    /**
     * Same as the one-argument overload, but only rows whose chapter number equals chapterNo,
     * bound as a text argument.
     */
    public static ArrayList<HadithData> getHadithList(String tName, String chapterNo) {

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        if (!hadithDataList.isEmpty()){
            hadithDataList.clear();
        }

        final String WHERE_CLAUSE = COL_CHAPTER_NUMBER + "= ?";
        final String[] WHERE_ARGS = { chapterNo };

        Cursor cursor = db.query(tName, ALL_COLUMNS, WHERE_CLAUSE, WHERE_ARGS, null, null, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            HadithData hadithData = cursorToHadithData(cursor);
            hadithDataList.add(hadithData);
            cursor.moveToNext();
        }
        cursor.close();
        return hadithDataList;
    }

    /**
     * Builds one ChapterData per distinct row of chapter number, chapter name and book name, each
     * holding all hadiths with that chapter number. Three distinct rows lead to four queries in
     * all.
     */
    public static ArrayList<ChapterData> getChapterList(String tName) {

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        ArrayList<ChapterData> chapterData = new ArrayList<>();
        // SQL DISTINCT applies to the whole selected row, so rows are unique across all three
        // columns, not by chapter number alone.
        Cursor cursor = db.query(tName, new String[] { "DISTINCT(" + COL_CHAPTER_NUMBER + ")", COL_CHAPTER_NAME, COL_BOOK_NAME }, null, null, null, null, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            String chapterNo = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
            String chapterName = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NAME));
            String bookName = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));

            // A new list for each chapter, so every ChapterData keeps its own hadiths.
            ArrayList<HadithData> hadithList = new ArrayList<>();

            final String WHERE_CLAUSE = COL_CHAPTER_NUMBER + "= ?";
            final String[] WHERE_ARGS = { chapterNo };
            // A second cursor on the same database while the outer cursor stays open. It is closed
            // before the outer cursor moves on.
            Cursor cur = db.query(tName, HadithTable.ALL_COLUMNS, WHERE_CLAUSE, WHERE_ARGS, null, null, null);
            cur.moveToFirst();
            while(!cur.isAfterLast()) {
                HadithData hadithData = cursorToHadithData(cur);
                hadithList.add(hadithData);
                cur.moveToNext();
            }
            cur.close();
            ChapterData chapData = new ChapterData(tName, bookName, chapterName, chapterNo, hadithList);
            chapterData.add(chapData);

            cursor.moveToNext();
        }
        cursor.close();
        return chapterData;
    }

    /**
     * Reads the row the cursor points at and does not move it. The cursor must sit on a row and
     * hold every column in ALL_COLUMNS. The id and the four flag columns are read as ints, and the
     * rest as strings.
     */
    private static HadithData cursorToHadithData(Cursor cursor) {

        int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
        String bookname = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));
        String chapterTitle = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_TITLE));
        String chapName = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NAME));
        String chapterNumber = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
        String hadithNumber = cursor.getString(cursor.getColumnIndex(COL_HADITH_NUMBER));
        String hadith = cursor.getString(cursor.getColumnIndex(COL_HADITH));
        String hadithAr = cursor.getString(cursor.getColumnIndex(COL_HADITH_AR));
        // Flags are passed on as raw ints. The setters in this class store booleans, which SQLite
        // keeps as 1 or 0.
        int isBookmark = cursor.getInt(cursor.getColumnIndex(COL_IS_BOOKMARK));
        int isTag = cursor.getInt(cursor.getColumnIndex(COL_IS_TAG));
        int isNote = cursor.getInt(cursor.getColumnIndex(COL_IS_NOTE));
        int isLocked = cursor.getInt(cursor.getColumnIndex(COL_IS_LOCKED));

        HadithData hadithData = new HadithData(id, bookname, chapterTitle, chapName, chapterNumber, hadithNumber, hadith, hadithAr, isBookmark, isTag, isNote, isLocked);

        return hadithData;
    }

    /**
     * Finds chapters whose name contains the constraint and builds one ChapterData per distinct
     * row of name, number and book, with that chapter's hadiths. Example: a constraint of "fast"
     * gives the pattern "%fast%".
     */
    public static ArrayList<ChapterData> getFilteredChapterResults(String tName, CharSequence constraint) {

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        final String SEARCH_PARAM = COL_CHAPTER_NAME + " LIKE ?";

        // The constraint is wrapped in "%" on both sides, so it matches anywhere in the name. The
        // rows are ordered by chapter number.
        Cursor cursor = db.query(tName, new String[] { "DISTINCT(" + COL_CHAPTER_NAME + ")", COL_CHAPTER_NUMBER, COL_BOOK_NAME },
                SEARCH_PARAM, new String[] { "%" + constraint + "%" }, null, null, COL_CHAPTER_NUMBER );

        ArrayList<ChapterData> chapterData = new ArrayList<>();
        Log.d("CHAPTER DATA Size", String.valueOf(cursor.getCount()));
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            String chapNo = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
            String chapName = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NAME));
            String bookName = cursor.getString(cursor.getColumnIndex(COL_BOOK_NAME));

            Log.d("GET CHAPTER NAME", chapName);

            // Each chapter gets its own list; the shared static list would leave every chapter
            // holding the last chapter's hadiths.
            ArrayList<HadithData> hadithDataList = new ArrayList<>();

            // The hadiths are collected by chapter name here, not by chapter number.
            final String WHERE_CLAUSE = COL_CHAPTER_NAME + "= ?";
            final String[] WHERE_ARGS = { chapName };

            Cursor cur = db.query(tName, ALL_COLUMNS, WHERE_CLAUSE, WHERE_ARGS, null, null, null);
            cur.moveToFirst();
            while(!cur.isAfterLast()) {
                HadithData hadithData = cursorToHadithData(cur);
                hadithDataList.add(hadithData);
                cur.moveToNext();
            }
            cur.close();

            ChapterData chapData = new ChapterData(tName, bookName, chapName, chapNo, hadithDataList);
            chapterData.add(chapData);

            cursor.moveToNext();
        }
        cursor.close();
        return chapterData;
    }

    /**
     * Returns a new list on each call. LIKE without wildcards added compares like equality, except
     * that SQLite LIKE ignores ASCII case and treats any "%" or "_" inside chapNo as wildcards.
     */
    public static ArrayList<HadithData> getHadithListWithChapterNumber(String tName, String chapNo) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        final String SEARCH_PARAM = COL_CHAPTER_NUMBER + " LIKE ?";

        Cursor cursor = db.query(tName, ALL_COLUMNS,
                SEARCH_PARAM, new String[] {chapNo }, null, null, null);

        ArrayList<HadithData> hadithList = new ArrayList<>();
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            HadithData hadithData = cursorToHadithData(cursor);
            hadithList.add(hadithData);
            cursor.moveToNext();
        }
        cursor.close();

        return hadithList;
    }

    /**
     * Sets the note flag to true on every row of the table whose hadith text is exactly equal to
     * the given text. If there is no such row, nothing changes.
     */
    public static void noteAdded(String mTableName, String hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(mTableName, ALL_COLUMNS, SEARCH_PARAM,
                new String[]{hadith}, null, null, null);
        cursor.moveToFirst();
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(HadithTable.COL_IS_NOTE, true);
        db.update(mTableName, values, SEARCH_PARAM, new String[] {hadith});
    }

    /**
     * Returns the first row whose hadith text equals the given text. At least one row must match.
     * With an empty cursor, reading after moveToFirst has no row to read from.
     */
    public static HadithData getHadithData(String tableName, String hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(tableName, ALL_COLUMNS, SEARCH_PARAM,
                new String[] {hadith}, null, null, null);
        cursor.moveToFirst();
        HadithData data = cursorToHadithData(cursor);
        cursor.close();

        return data;
    }

    /**
     * Sets the note flag to false on every row with exactly this hadith text. It is the reverse of
     * noteAdded.
     */
    public static void noteDeleted(String mTableName, String hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String SEARCH_PARAM = COL_HADITH + "= ?";

        ContentValues values = new ContentValues();
        values.put(HadithTable.COL_IS_NOTE, false);
        db.update(mTableName, values, SEARCH_PARAM, new String[] {hadith});
    }

    /**
     * Sets the tag flag on every row whose text equals the hadith's text, in the table mapped from
     * the hadith's book name.
     */
    public static void setIsTagFlag(HadithData data, boolean isTag) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String hadithBook = data.getBookName();

        // The table name comes from the book name through HadithTableInfo's hashtable, not from
        // the caller. isTagFlag and getFlags find their table the same way.
        String tableName = HadithTableInfo.hadithBookToTableHashtable.get(hadithBook);
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(tableName, ALL_COLUMNS, SEARCH_PARAM,
                new String[] {data.getHadith()}, null, null, null);
        cursor.moveToFirst();
        cursor.close();

        ContentValues values = new ContentValues();
        // A boolean put in ContentValues is stored by SQLite as 1 or 0, which isTagFlag and
        // getFlags later read as ints.
        values.put(HadithTable.COL_IS_TAG, isTag);
        db.update(tableName, values, SEARCH_PARAM, new String[] {data.getHadith()});
    }

    /**
     * Reads only the tag column of the first row with this hadith text. At least one row must
     * match.
     */
    public static boolean isTagFlag(HadithData data) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String hadithBook = data.getBookName();

        String tableName = HadithTableInfo.hadithBookToTableHashtable.get(hadithBook);
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(tableName, new String[] { COL_IS_TAG }, SEARCH_PARAM,
                new String[] {data.getHadith()}, null, null, null);
        cursor.moveToFirst();
        int isTag = cursor.getInt(cursor.getColumnIndex(COL_IS_TAG));
        cursor.close();

        // A stored true is 1, so 1 > 0 gives true, and a stored 0 gives false.
        return isTag > 0;
    }

    /**
     * Reads the tag, bookmark and note columns of the first matching row in a single query and
     * returns them together, each as true when its stored value is above zero.
     */
    public static HadithDataStates getFlags(HadithData data) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String hadithBook = data.getBookName();

        String tableName = HadithTableInfo.hadithBookToTableHashtable.get(hadithBook);
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(tableName, new String[] { COL_IS_TAG, COL_IS_BOOKMARK, COL_IS_NOTE }, SEARCH_PARAM,
                new String[] {data.getHadith()}, null, null, null);
        cursor.moveToFirst();
        int isTag = cursor.getInt(cursor.getColumnIndex(COL_IS_TAG));
        int isBookmarked = cursor.getInt(cursor.getColumnIndex(COL_IS_BOOKMARK));
        int isNote = cursor.getInt(cursor.getColumnIndex(COL_IS_NOTE));
        cursor.close();

        return new HadithDataStates(isTag > 0, isBookmarked > 0, isNote > 0);
    }

    /**
     * Same update as the HadithData overload, but the caller names the table directly instead of
     * having it mapped from the book name.
     */
    public static void setIsTagFlag(String mTableName, String hadith, boolean isTag) {
        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String SEARCH_PARAM = COL_HADITH + "= ?";

        Cursor cursor = db.query(mTableName, ALL_COLUMNS, SEARCH_PARAM,
                new String[] { hadith }, null, null, null);
        cursor.moveToFirst();
        cursor.close();

        ContentValues values = new ContentValues();
        values.put(HadithTable.COL_IS_TAG, isTag);
        db.update(mTableName, values, SEARCH_PARAM, new String[] {hadith});
    }

    /**
     * Runs the three-argument getCursor and copies its rows into a new list. The flag decides,
     * inside getCursor, whether the hadith-number column or the hadith text column is searched.
     */
    public static ArrayList<HadithData> getSearchResultGroupByChapterName(String tableName, String searchWord, boolean isHadithNumberTglBtnChecked) {

        Cursor cursor;
        ArrayList<HadithData> hadithDataArray;

        if (isHadithNumberTglBtnChecked) {
            cursor = getCursor(tableName, searchWord, isHadithNumberTglBtnChecked);
            hadithDataArray = new ArrayList<>();

            // A zero count leaves the list empty, and the cursor is still closed below.
            if (cursor.getCount() != 0) {
                // looping through all rows and adding to list
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    HadithData hadithData = cursorToHadithData(cursor);
                    hadithDataArray.add(hadithData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } else {
            cursor = getCursor(tableName, searchWord, isHadithNumberTglBtnChecked);
            hadithDataArray = new ArrayList<>();

            if (cursor.getCount() != 0) {
                // looping through all rows and adding to list
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    HadithData hadithData = cursorToHadithData(cursor);
                    hadithDataArray.add(hadithData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return hadithDataArray;

    }

    /**
     * Like getSearchResultGroupByChapterName, but it uses the per-chapter getCursor, so only rows
     * in chapterName are returned and no grouping is applied.
     */
    public static ArrayList<HadithData> getSearchHadithResult(String tableName, String searchWord, String chapterName, boolean isHadithNumberTglBtnChecked) {

        Cursor cursor;
        ArrayList<HadithData> hadithDataArray;

        if (isHadithNumberTglBtnChecked) {
            cursor = getCursor(tableName, searchWord, chapterName, isHadithNumberTglBtnChecked);
            hadithDataArray = new ArrayList<>();

            if (cursor.getCount() != 0) {
                // looping through all rows and adding to list
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    HadithData hadithData = cursorToHadithData(cursor);
                    hadithDataArray.add(hadithData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } else {
            cursor = getCursor(tableName, searchWord, chapterName, isHadithNumberTglBtnChecked);
            hadithDataArray = new ArrayList<>();

            if (cursor.getCount() != 0) {
                // looping through all rows and adding to list
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    HadithData hadithData = cursorToHadithData(cursor);
                    hadithDataArray.add(hadithData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return hadithDataArray;

    }

    // Search syntax: trailing "*" = partial match, "quoted" = exact term,
    // "a OR b" = either term, "-word" = exclude word; results grouped by chapter number.
    private static Cursor getCursor(String tableName, String searchWord, boolean isHadithNumberTglBtnChecked) {
        // searchWord must not be empty, because the first check takes its last character. Every
        // query here groups by chapter number. With all columns selected, SQLite returns one row
        // per chapter that has a match, and the other columns in that row come from one of the
        // matching rows in that chapter.
        Cursor cursor = null;

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        if (isHadithNumberTglBtnChecked) {
            // The trailing "*" check comes first, so "\"12\"*" is a partial search for "\"12\"".
            // For example, "12*" becomes "%12%", which matches hadith numbers 12, 112 and 120.
            if (searchWord.substring(searchWord.length()-1).equals("*")) {
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " LIKE ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord.substring(0, searchWord.length()-1) + "%" }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.startsWith("\"") && searchWord.endsWith("\"")) {
                // Strips the first and last characters, so "\"12\"" is compared exactly with 12.
                String search = searchWord.substring(1, searchWord.length()-1);

                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { search }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.contains(" OR ")) {
                // Only the first two terms are used, so "3 OR 5 OR 9" searches for 3 and 5. The
                // terms are not trimmed here, so "3  OR 5" compares the first term as "3 ".
                String[] searchTexts = searchWord.split(" OR ");

                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ? OR " + COL_HADITH_NUMBER + " = ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { searchTexts[0], searchTexts[1] }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.contains("-")) {
                // In hadith-number mode, words that start with "-" are skipped. The last word
                // without a leading "-" is matched exactly, so "-5 7" searches for hadith number
                // 7. With no such word, as in "-5", nothing matches.
                String[] searchStrings = searchWord.split(" ");

                // Stays empty if every word starts with "-", and hadith number "" is then the
                // value searched for.
                String like = "";

                for (int i=0; i<searchStrings.length; i++) {
                    if (!searchStrings[i].startsWith("-")) {
                        like = searchStrings[i];
                        Log.d("LIKE", "Like = " + like);
                    }
                }
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ? ";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { like }, COL_CHAPTER_NUMBER, null, null);

            } else {
                // Without any syntax, the whole input must equal the hadith number.
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ?";

                Log.d("SEARCH WORD", searchWord);
                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { searchWord }, COL_CHAPTER_NUMBER, null, null);
            }

        } else {

            // In text mode, the same syntax is matched against the hadith text with LIKE. SQLite
            // LIKE ignores case for ASCII letters.
            if (searchWord.substring(searchWord.length()-1).equals("*")) {
                final String SEARCH_PARAM = COL_HADITH + " LIKE ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord.substring(0, searchWord.length()-1) + "%" }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.startsWith("\"") && searchWord.endsWith("\"")) {
                // The quotes are removed, and the three patterns together match a row whenever the
                // term appears anywhere in the text.
                String search = searchWord.substring(1, searchWord.length()-1);

                final String SEARCH_PARAM = COL_HADITH + " LIKE ? OR "+ COL_HADITH + " LIKE ? OR " + COL_HADITH + " LIKE ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + search + " %", "% " + search + "%", "%" + search + "%" }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.contains(" OR ")) {
                // "prayer OR fast" matches text containing either word, and only the first two
                // terms are used.
                String[] searchTexts = searchWord.split(" OR ");

                final String SEARCH_PARAM = COL_HADITH + " LIKE ? OR "+ COL_HADITH + " LIKE ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchTexts[0] + "%", "%" + searchTexts[1] + "%" }, COL_CHAPTER_NUMBER, null, null);

            } else if (searchWord.contains("-")) {
                // The input is split on single spaces. If several words start with "-", only the
                // last one is excluded, and if several do not, only the last one is required.
                // Example: "prayer -night" gives LIKE "%prayer%" AND NOT LIKE "%night%", and
                // "-night" alone gives LIKE "%%", every hadith without "night".
                String[] searchStrings = searchWord.split(" ");

                String notLike = null;
                String like = "";

                for (int i=0; i<searchStrings.length; i++) {
                    if (searchStrings[i].startsWith("-")) {
                        notLike = searchStrings[i].substring(1);
                    } else {
                        like = searchStrings[i];
                    }
                }
                final String SEARCH_PARAM = COL_HADITH + " LIKE ? " +
                        "AND " + COL_HADITH + " NOT LIKE ?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + like + "%", "%" + notLike + "%" }, COL_CHAPTER_NUMBER, null, null);

            } else {
                // The whole input is one pattern, as in the per-chapter overload below.
                final String SEARCH_PARAM = COL_HADITH + " LIKE ?";

                Log.d("SEARCH WORD", searchWord);
                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord + "%" }, COL_CHAPTER_NUMBER, null, null);
            }
        }
        return cursor;
    }

    /**
     * Searches within one chapter, given by name and bound as an extra AND condition. There is no
     * GROUP BY, so every matching row in that chapter is returned. searchWord must not be empty,
     * because the first check reads its last character.
     */
    private static Cursor getCursor(String tableName, String searchWord, String chapterName, boolean isHadithNumberTglBtnChecked) {
        Cursor cursor = null;

        SQLiteDatabase db = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        if (isHadithNumberTglBtnChecked) {
            // "12*" becomes "%12%" on the hadith number, limited to chapterName.
            if (searchWord.substring(searchWord.length()-1).equals("*")) {
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " LIKE ? AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord.substring(0, searchWord.length()-1) + "%", chapterName }, null, null, null);

            } else if (searchWord.startsWith("\"") && searchWord.endsWith("\"")) {
                String search = searchWord.substring(1, searchWord.length()-1);

                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ? AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { search, chapterName }, null, null, null);

            } else if (searchWord.contains(" OR ")) {
                String[] searchTexts = searchWord.split(" OR ");

                // The parentheses are needed because AND binds tighter than OR. Without them, the
                // chapter condition would apply only to the second number.
                final String SEARCH_PARAM = "( " + COL_HADITH_NUMBER + " = ? OR "+ COL_HADITH_NUMBER + " = ? ) AND "+ COL_CHAPTER_NAME + "=?";

                // Terms are trimmed here, so "5  OR 7" compares "5" and "7". Terms after the
                // second are dropped.
                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { searchTexts[0].trim(), searchTexts[1].trim(), chapterName }, null, null, null);

            } else if (searchWord.contains("-")) {
                // Same rule as in the grouped search: words starting with "-" are skipped, and the
                // last other word must equal the hadith number.
                String[] searchStrings = searchWord.split(" ");

                String like = "";

                for (int i=0; i<searchStrings.length; i++) {
                    if (!searchStrings[i].startsWith("-")) {
                        like = searchStrings[i];

                    }
                }
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ? AND "+ COL_CHAPTER_NAME + " =?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { like, chapterName }, null, null, null);

            } else {
                final String SEARCH_PARAM = COL_HADITH_NUMBER + " = ? AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { searchWord, chapterName }, null, null, null);
            }

        } else {

            // Text mode within the chapter, using the same syntax and the same order of checks as
            // the grouped search.
            if (searchWord.substring(searchWord.length()-1).equals("*")) {
                final String SEARCH_PARAM = COL_HADITH + " LIKE ? AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord.substring(0, searchWord.length()-1) + "%", chapterName }, null, null, null);

            } else if (searchWord.startsWith("\"") && searchWord.endsWith("\"")) {
                String search = searchWord.substring(1, searchWord.length()-1);

                // The parentheses keep the chapter condition applied to all three LIKE patterns.
                final String SEARCH_PARAM = "( " + COL_HADITH + " LIKE ? OR " + COL_HADITH + " LIKE ? OR "
                        + COL_HADITH + " LIKE ? ) AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "% " + search + "%", "%" + search + " %", "%" + search + "%" , chapterName }, null, null, null);

            } else if (searchWord.contains(" OR ")) {
                String[] searchTexts = searchWord.split(" OR ");

                // The parentheses keep both terms inside the chapter. "a OR b" becomes "%a%" or
                // "%b%", each trimmed first.
                final String SEARCH_PARAM = "( " + COL_HADITH + " LIKE ? OR "+ COL_HADITH + " LIKE ? ) AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchTexts[0].trim() + "%", "%" + searchTexts[1].trim() + "%", chapterName }, null, null, null);

            } else if (searchWord.contains("-")) {
                // The last word starting with "-" is excluded and the last other word is required.
                // For example, "prayer -night" keeps rows that contain "prayer", lack "night" and
                // are in chapterName.
                String[] searchStrings = searchWord.split(" ");

                String notLike = null;
                String like = "";

                for (int i=0; i<searchStrings.length; i++) {
                    if (searchStrings[i].startsWith("-")) {
                        notLike = searchStrings[i].substring(1);
                    } else {
                        like = searchStrings[i];
                    }
                }
                final String SEARCH_PARAM = COL_HADITH + " LIKE ? " +
                        "AND " + COL_HADITH + " NOT LIKE ? AND "+ COL_CHAPTER_NAME + " =?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + like + "%", "%" + notLike + "%" , chapterName }, null, null, null);

            } else {
                // The whole input, spaces included, is a single substring pattern within the
                // chapter.
                final String SEARCH_PARAM = COL_HADITH + " LIKE ? AND "+ COL_CHAPTER_NAME + "=?";

                cursor = db.query(tableName, ALL_COLUMNS,
                        SEARCH_PARAM, new String[] { "%" + searchWord + "%", chapterName }, null, null, null);
            }
        }
        return cursor;
    }

    /**
     * Returns true when Integer.parseInt accepts the string. That allows a leading sign and
     * leading zeros, so "007" and "-3" are true. Empty strings, spaces, decimals and values beyond
     * int range, such as "2147483648", are false.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Holds the tag, bookmark and note flags read for one hadith by getFlags. The fields are set
     * only by the constructor and have no setters.
     */
    public static class HadithDataStates {
        private boolean isTag;
        private boolean isBookmark;
        private boolean isNote;

        public HadithDataStates(boolean isTag, boolean isBookmark, boolean isNote) {
            this.isTag = isTag;
            this.isBookmark = isBookmark;
            this.isNote = isNote;
        }

        public boolean isTag() {
            return isTag;
        }

        public boolean isBookmark() {
            return isBookmark;
        }

        public boolean isNote() {
            return isNote;
        }
    }

}
