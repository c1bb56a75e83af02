package org.lanrano.updatemkavach.database;

import app.db.AppDao;
import app.db.OldAppDao;

import room.RoomDatabase;

/**
 * The names cross over: getOldAppDao returns AppDao, and getAppDao returns OldAppDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDao getOldAppDao();
    public abstract OldAppDao getAppDao();
}
