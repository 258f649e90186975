/*
 * Links hadiths to tags: each row holds a tag id plus a copy of the hadith's book table name,
 * number, index, text, chapter number and sort name. A tagging is identified by book table, hadith
 * text and tag id. addTaggedHadithData checks isExist for that key and inserts or overwrites the
 * row, so a repeated add replaces the stored copy instead of duplicating it. Reads return
 * TaggedHadithData lists or a map keyed by tag id, filtered by book table, tag or text. Deletes
 * remove rows by text and tag, by text, by tag or by row id, and several lookups match on text
 * alone, so they span all book tables.
 */
package zalrovan.muslim.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import zalrovan.muslim.MainApplication;
import zalrovan.muslim.data.TaggedHadithData;

import java.util.ArrayList;
import java.util.Hashtable;

public class TaggedHadithTable {

    public static final String TABLE_NAME = "tbl_taggedHadith";
    public static final String COL_ID = "_id";
    public static final String COL_TABLE_NAME = "tableName";
    public static final String COL_TAG_ID = "tagID";
    public static final String COL_HADITH_NUMBER = "hadithNumber";
    public static final String COL_INDEX_ID = "indexID";
    public static final String COL_HADITH = "hadith";
    public static final String COL_CHAPTER_NUMBER = "chapterNumber";
    public static final String COL_SORT_NAME = "sortName";

    public TaggedHadithTable() {

    }

    /**
     * Full-row projection; cursorToTaggedHadithData reads each of these columns by name.
     */
    public static final String[] ALL_COLUMNS = {COL_ID, COL_TAG_ID, COL_TABLE_NAME, COL_HADITH_NUMBER, COL_INDEX_ID, COL_HADITH, COL_CHAPTER_NUMBER, COL_SORT_NAME};


    /**
     * Returns the same rows as getTaggedHadithData(null); an empty table gives an empty list
     * because isAfterLast is true at once.
     */
    public static ArrayList<TaggedHadithData> getTaggedHadithData(){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ArrayList<TaggedHadithData> taggedHadithData = new ArrayList<>();
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TaggedHadithData data = cursorToTaggedHadithData(cursor);
            taggedHadithData.add(data);
            cursor.moveToNext();
        }
        cursor.close();

        return taggedHadithData;
    }


    public static ArrayList<TaggedHadithData> getTaggedHadithData(String tableName){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ArrayList<TaggedHadithData> taggedHadithData = new ArrayList<>();
        Cursor cursor;
        // A null table name drops the filter and returns taggings from every book table.
        if(tableName!=null) {
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COL_TABLE_NAME + "=?", new String[]{tableName}, null, null, null);
        }else{
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, null);
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TaggedHadithData data = cursorToTaggedHadithData(cursor);
            taggedHadithData.add(data);
            cursor.moveToNext();
        }
        cursor.close();

        return taggedHadithData;
    }

    /**
     * indexID and tagID are read as ints, while hadith number and chapter number stay strings as
     * stored.
     */
    private static TaggedHadithData cursorToTaggedHadithData(Cursor cursor){
        int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
        int tagID = cursor.getInt(cursor.getColumnIndex(COL_TAG_ID));
        String tableName = cursor.getString(cursor.getColumnIndex(COL_TABLE_NAME));
        String hadithNumber = cursor.getString(cursor.getColumnIndex(COL_HADITH_NUMBER));
        int indexId = cursor.getInt(cursor.getColumnIndex(COL_INDEX_ID));
        String hadith = cursor.getString(cursor.getColumnIndex(COL_HADITH));
        String chapterNumber = cursor.getString(cursor.getColumnIndex(COL_CHAPTER_NUMBER));
        String sortName = cursor.getString(cursor.getColumnIndex(COL_SORT_NAME));

        TaggedHadithData taggedHadithData = new TaggedHadithData(id, tagID, tableName, hadithNumber, indexId, hadith, chapterNumber, sortName);
        return taggedHadithData;
    }


    /**
     * Returns the taggings of one tag, limited to one book table only when tableName is non-null.
     */
    public static ArrayList<TaggedHadithData> getTaggedHadithDataWithSameTagID(int tagId, String tableName){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        ArrayList<TaggedHadithData> taggedHadithData = new ArrayList<>();
        String[] WHERE_ARGS;
        // Arguments are built in the same order as the placeholders, tag id first and then table
        // name. Example: tag 7 with a table name gives tagID=? AND tableName=? with arguments 7
        // and the name; with null it gives tagID=? with only 7.
        if(tableName!=null) {
            WHERE_ARGS = new String[]{String.valueOf(tagId), tableName};
        }else {
            WHERE_ARGS = new String[]{String.valueOf(tagId)};
        }
        String TABLE_NAME_STRING;
        if(tableName!=null) {
            TABLE_NAME_STRING = " AND "+COL_TABLE_NAME + "=?";
        }else{
            TABLE_NAME_STRING="";
        }

        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, COL_TAG_ID + "=?"+TABLE_NAME_STRING, WHERE_ARGS, null, null, null);
        if (cursor.getCount()==0) {
        } else {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TaggedHadithData data = cursorToTaggedHadithData(cursor);
                taggedHadithData.add(data);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return taggedHadithData;
    }

    public static void addTaggedHadithData(TaggedHadithData mTaggedHadithData){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // The update path writes the full set of values, so changed copies of hadith number,
        // index, chapter number or sort name replace the stored ones, while the three key columns
        // keep the values they were matched on.
        if(!isExist(mTaggedHadithData)) {
            ContentValues values = new ContentValues();
            values.put(COL_TAG_ID, mTaggedHadithData.getTagId());
            values.put(COL_TABLE_NAME, mTaggedHadithData.getTableName());
            values.put(COL_HADITH_NUMBER, mTaggedHadithData.getHadithNumber());
            values.put(COL_INDEX_ID, mTaggedHadithData.getIndexId());
            values.put(COL_HADITH, mTaggedHadithData.getHadith());
            values.put(COL_CHAPTER_NUMBER, mTaggedHadithData.getChapterNumber());
            values.put(COL_SORT_NAME, mTaggedHadithData.getSortName());
            database.insert(TABLE_NAME, null, values);
        }else{
            ContentValues values = new ContentValues();
            values.put(COL_TAG_ID, mTaggedHadithData.getTagId());
            values.put(COL_TABLE_NAME, mTaggedHadithData.getTableName());
            values.put(COL_HADITH_NUMBER, mTaggedHadithData.getHadithNumber());
            values.put(COL_INDEX_ID, mTaggedHadithData.getIndexId());
            values.put(COL_HADITH, mTaggedHadithData.getHadith());
            values.put(COL_CHAPTER_NUMBER, mTaggedHadithData.getChapterNumber());
            values.put(COL_SORT_NAME, mTaggedHadithData.getSortName());

            // Selection matches the same three columns as isExist, so the rows found there are the
            // ones updated.
            String selection = COL_TABLE_NAME+"=? AND "+COL_HADITH+"=? AND "+COL_TAG_ID+"=?";
            String[] selectionArgs = {
                    mTaggedHadithData.getTableName(),
                    mTaggedHadithData.getHadith(),
                    String.valueOf(mTaggedHadithData.getTagId())
            };

            database.update(TABLE_NAME, values, selection, selectionArgs);

        }


    }

    public static Hashtable<String, TaggedHadithData> getIdOfCheckedTagDetails(String mHadith){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        String WHERE =COL_HADITH + "=?";
        String[] WHERE_ARGS = {mHadith};
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, WHERE, WHERE_ARGS, null, null, null);
        Hashtable<String, TaggedHadithData> hash = new Hashtable<>();
        if (cursor.getCount()==0) {
        } else {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TaggedHadithData data = cursorToTaggedHadithData(cursor);
                // The key is the tag id as text, for example tag 12 becomes key 12; if one text
                // carries the same tag in two book tables, both rows match and the later one
                // replaces the earlier in the map.
                hash.put(String.valueOf(data.getTagId()), data);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return hash;
    }

    public static void deleteTaggedHadithData(TaggedHadithData mData){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // The book table is not part of the match, so removing a tag from a text also removes that
        // tag from the same text in every other book table.
        String mWhereClause = COL_HADITH + "=? AND "+ COL_TAG_ID+"=?";
        String[] mWhereArgs = {mData.getHadith(), String.valueOf(mData.getTagId())};
        database.delete(TABLE_NAME, mWhereClause, mWhereArgs);
    }

    public static void deleteTaggedHadithData(String mHadith){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // Removes every tag on this text, in every book table.
        String mWhereClause = COL_HADITH + "=?";
        String[] mWhereArgs = {mHadith};
        database.delete(TABLE_NAME, mWhereClause, mWhereArgs);
    }

    public static TaggedHadithData getTaggedHadithDataItem(String mHadith){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        String mWhereClause = COL_HADITH + "=?";
        String[] mWhereArgs = {mHadith};
        Cursor cursor=database.query(TABLE_NAME, ALL_COLUMNS, mWhereClause, mWhereArgs, null, null, null);
        cursor.moveToFirst();
        TaggedHadithData data;
        // Returns the first tagging found for this text, from any book table and with any tag, or
        // null when there is none; the count check guards the read, since moveToFirst on an empty
        // cursor leaves no current row.
        if(cursor.getCount()>0){
            data = cursorToTaggedHadithData(cursor);
            cursor.close();
            return data;
        }else{

            cursor.close();
            return null;
        }

    }

    public static void deleteTaggedHadithData(int mTagId){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();

        // Removes all taggings that use this tag id, across every book table.
        String mWhereClause = COL_TAG_ID + "=?";
        String[] mWhereArgs = {String.valueOf(mTagId)};
        database.delete(TABLE_NAME, mWhereClause, mWhereArgs);

    }

    public static void deleteTaggedHadithDataWithCurrentId(int currentId){

        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        // Deletes one row by its own _id, unlike the other deletes, which match on content.
        String mWhereClause = COL_ID + "=?";
        String[] mWhereArgs = {String.valueOf(currentId)};
        database.delete(TABLE_NAME, mWhereClause, mWhereArgs);
    }

    public static boolean isExist(TaggedHadithData data){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        // Only the row count is used; the projected column is never read.
        String WHERE =COL_TABLE_NAME +"=? AND " + COL_HADITH + "=? AND "+ COL_TAG_ID+"=?";
        String[] WHERE_ARGS = {data.getTableName(), data.getHadith(), String.valueOf(data.getTagId())};

        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COL_HADITH_NUMBER}, WHERE, WHERE_ARGS,
                null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return (count>0);
    }

    /**
     * True when any tag, in any book table, is attached to this text.
     */
    public static boolean isTagged(String mHadith){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String WHERE =COL_HADITH +"=?";
        String[] WHERE_ARGS = {mHadith};

        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COL_HADITH_NUMBER}, WHERE, WHERE_ARGS,
                null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return (count>0);
    }

    public static int getCountChildren(int mTagId){
        SQLiteDatabase database = MainApplication.getInstance().getHadithDatabaseHelper().getDatabase();
        String WHERE =COL_TAG_ID +"=?";
        String[] WHERE_ARGS = {String.valueOf(mTagId)};

        // Counts the taggings that use this tag, summed over all book tables; the result is zero
        // when the tag is unused.
        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COL_ID}, WHERE, WHERE_ARGS,
                null, null, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }

}
