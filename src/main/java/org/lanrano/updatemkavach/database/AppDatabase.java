package org.lanrano.updatemkavach.database;

import app.db.AppDao;
import app.db.OldAppDao;

import androidx.room.RoomDatabase;

/**
 * The Room database "app-info": appDao reads and writes the App table, oldAppDao the OldApp table.
 * Room.databaseBuilder(..).build() loads the implementation AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDao appDao();
    public abstract OldAppDao oldAppDao();
}
