package zalrovan.muslim.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app database fileName. On first open it is built from the SQL script in assets of the
 * same name with the extension .sql (db_one.dp from db_one.sql), one statement ending each ";"
 * line.
 */
public class DataBaseManager extends SQLiteOpenHelper {

    private final Context context;
    private final String fileName;

    public DataBaseManager(Context context, String fileName) {
        super(context, fileName, null, 1);
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script = fileName.substring(0, fileName.lastIndexOf('.')) + ".sql";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(script), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + script, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public Cursor selectAllRaw(String table, String orderBy) {
        return getDatabase().query(table, null, null, null, null, null, orderBy);
    }

    public Cursor selectAllRawWithCondition(String table, String column, String value) {
        return getDatabase().query(table, null, column + " = ?", new String[]{value}, null, null, null);
    }

    /**
     * condition is an SQL literal written by the caller, such as '12'.
     */
    public Cursor selectAllRawWithConditionAndOrdered(String table, String column, String condition, String orderBy) {
        return getDatabase().query(table, null, column + " = " + condition, null, null, null, orderBy);
    }

    /**
     * The first column is matched with LIKE, the second exactly.
     */
    public Cursor selectAllRawWithFirstLikeCondition(String table, String column1, String value1, String column2, String value2) {
        return getDatabase().query(table, null, column1 + " LIKE ? AND " + column2 + " = ?",
                new String[]{value1, value2}, null, null, null);
    }

    /**
     * The country's cities within lngDegrees and latDegrees of location (coordinates are stored
     * scaled by 10000), with the cursor on the first of them.
     */
    public Cursor selectCity(int countryId, LatLng location, float lngDegrees, int latDegrees) {
        Cursor cursor = getDatabase().query("city", null,
                "CountryID = ? AND Longitude BETWEEN ? AND ? AND Latitude BETWEEN ? AND ?",
                new String[]{String.valueOf(countryId),
                        String.valueOf((location.longitude - lngDegrees) * 10000),
                        String.valueOf((location.longitude + lngDegrees) * 10000),
                        String.valueOf((location.latitude - latDegrees) * 10000),
                        String.valueOf((location.latitude + latDegrees) * 10000)},
                null, null, null);
        cursor.moveToFirst();
        return cursor;
    }
}
