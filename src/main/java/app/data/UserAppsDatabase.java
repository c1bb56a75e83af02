/*
 * SQLite store in "mapps.db" of app ids, each with an integer banned flag. One call checks whether
 * an id has a row, another whether that row is flagged; both read the same table.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserAppsDatabase extends SQLiteOpenHelper {

    private String tableName = "userapps";

    public UserAppsDatabase(Context context) {
        super(context, "mapps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appId is the key, so an id has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.tableName + "(appId TEXT PRIMARY KEY UNIQUE," + "isBanned" + " INT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + this.tableName);
    }


    /**
     * Missing ids give false. Otherwise the second column (isBanned, after appId) is read, and
     * only the value 1 counts as banned; 2 gives false.
     */
    public boolean isAppBanned(String appId) {
        int flag = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + this.tableName + " WHERE appId= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{appId});

        while (cursor.moveToNext()) {
            flag = cursor.getInt(1);
        }
        cursor.close();

        return flag == 1;
    }

    public boolean containsApp(String appId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + tableName + " WHERE appId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{appId});

        // The loop runs at most once: any first row closes the cursor and returns true.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }
}
