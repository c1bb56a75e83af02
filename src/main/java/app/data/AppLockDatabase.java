/*
 * SQLite store of apps in a table keyed by package name, holding a name, an icon number, a lock
 * flag and a category. Callers fetch rows by lock flag or change one package's flag. Both methods
 * open the database through the helper, so the table is created on first use.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppLockDatabase extends SQLiteOpenHelper {

    public AppLockDatabase(Context context) {
        // File "logg.db" at schema version 1; raising the version runs onUpgrade.
        super(context, "logg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // package_name is the key, so each package has at most one row.
        db.execSQL("CREATE TABLE apps(appname TEXT, package_name TEXT PRIMARY KEY UNIQUE, appicon INT , applockstatus Boolean,category TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS apps");

    }

    /**
     * Caller owns and must close the returned cursor. Booleans put through ContentValues are
     * stored as 1 or 0, so status 1 matches locked rows.
     */
    public Cursor queryByLockStatus(int status) {
        String query = "SELECT * FROM apps WHERE applockstatus = ?";
        return this.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(status)});
    }

    public boolean updateLockStatus(String packageName, Boolean isLocked) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("applockstatus", isLocked);

        // Rows are matched by package name; an unknown package changes nothing.
        db.update("apps", values, "package_name =?", new String[]{packageName});
        return true;
    }
}
