/*
 * Keeps the list of user tags, one row per tag with an id, a name and a selection flag. Tags are
 * added by name with the flag cleared. They are read back either as full TagDetailsData objects or
 * as bare names, both mapped through cursorToTagsData. Single-tag lookups by id or by name expect
 * the row to exist, and deletion is by id.
 */
package zalrovan.muslim.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.TagDetailsData;

import java.util.ArrayList;

public class TagDetailsTable {

    public static final String TABLE_NAME = "tbl_tagDetails";
    public static final String COL_TAG_NAME = "tagName";
    public static final String COL_ID = "_id";
    public static final String COL_IS_SELECTED = "isSelected";


    public static final String[] ALL_COLUMNS = {COL_ID, COL_TAG_NAME, COL_IS_SELECTED};

    public TagDetailsTable() {

    }


    public static long insertTag(String tagsString) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();


        // No check for an existing name is made, so inserting the same name twice gives two rows
        // with different ids; the result is the new row id from SQLiteDatabase.insert, or -1 when
        // the insert fails.
        ContentValues values = new ContentValues();
        values.put(COL_TAG_NAME, tagsString);
        values.put(COL_IS_SELECTED, false);
        // insert row
        return database.insert(TABLE_NAME, null, values);
    }

    /**
     * The effect is the same as deleteTags.
     */
    public static void deleteTag(int tagId) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String ID = String.valueOf(tagId);
        database.delete(TABLE_NAME, COL_ID + " = ? ", new String[]{ID});
    }

    public static String getTags(int tagId) {
        String tag;

        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String ID = String.valueOf(tagId);
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS,
                COL_ID + " = ?", new String[]{ID},
                null, null, null);

        // Precondition: a row with this id exists; with none, the cursor has no current row and
        // reading the column throws instead of returning null.
        cursor.moveToFirst();
        tag = cursor.getString(cursor.getColumnIndex(COL_TAG_NAME));
        cursor.close();
        return tag;
    }

    public static ArrayList<TagDetailsData> getTagsList() {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ArrayList<TagDetailsData> tagsList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        // An empty table gives an empty list, since isAfterLast is true as soon as the cursor has
        // no rows.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TagDetailsData tagsData = cursorToTagsData(cursor);
            tagsList.add(tagsData);
            cursor.moveToNext();
        }
        cursor.close();

        return tagsList;
    }

    public static ArrayList<String> getTagsListStrings() {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // Names come out in the same order as getTagsList, since both run the same unfiltered
        // query with no orderBy.
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        cursor.moveToFirst();
        ArrayList<String> tagStrings = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            TagDetailsData tagsData = cursorToTagsData(cursor);
            tagStrings.add(tagsData.getTagName());
            cursor.moveToNext();
        }
        cursor.close();

        return tagStrings;
    }

    private static TagDetailsData cursorToTagsData(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
        String tagName = cursor.getString(cursor.getColumnIndex(COL_TAG_NAME));
        // isSelected is read as an int, so the false written by insertTag comes back as 0.
        int isSelected = cursor.getInt(cursor.getColumnIndex(COL_IS_SELECTED));
        TagDetailsData tagsData = new TagDetailsData(id, tagName, isSelected);
        return tagsData;
    }

    public static TagDetailsData getTagDetailsData(String tagName) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        Cursor cursor = database.query(TABLE_NAME,
                ALL_COLUMNS, COL_TAG_NAME + " = ?", new String[]{tagName},
                null, null, null);

        // The name must match exactly and must exist; if several tags share it, the first row
        // returned is used.
        cursor.moveToFirst();

        TagDetailsData data = cursorToTagsData(cursor);
        cursor.close();
        return data;
    }

    public static TagDetailsData getTagDetailsData(int tagId) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String ID = String.valueOf(tagId);
        Cursor cursor = database.query(TABLE_NAME,
                ALL_COLUMNS, COL_ID + " = ?", new String[]{ID},
                null, null, null);

        // Same precondition as getTags: the id must exist, or the column read throws.
        cursor.moveToFirst();
        TagDetailsData data = cursorToTagsData(cursor);
        cursor.close();

        return data;
    }

    public static void deleteTags(int mTagId) {
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        String mWhereClause = COL_ID + "=?";
        String[] mWhereArgs = {String.valueOf(mTagId)};
        database.delete(TagDetailsTable.TABLE_NAME, mWhereClause, mWhereArgs);
    }
}
