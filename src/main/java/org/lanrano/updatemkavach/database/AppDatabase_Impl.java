/*
 * Supplies the concrete Room database behind AppDatabase: it builds the open helper that creates,
 * drops and checks the App and OldApp tables at schema version 1, registers both tables with the
 * invalidation tracker, and hands out one lazily built DAO of each kind. RoomOpenHelper calls back
 * into the delegate defined in createOpenHelper: it creates the tables on a new file, validates
 * the schema on an existing one, and in onOpen stores the database and starts the tracker.
 * clearAllTables and the DAO getters depend on that helper already being in place.
 */
package org.lanrano.updatemkavach.database;

import androidx.room.InvalidationTracker;

import app.db.AppDao;
import app.db.AppDaoImpl;
import app.db.OldAppDao;
import app.db.OldAppDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the AppDao that appDao() returns, whatever the field name says. It is volatile so that
   * the unlocked null check in appDao() sees an instance fully published by another thread.
   */
  private volatile AppDao oldAppDao;

  /**
   * Holds the OldAppDao that oldAppDao() returns. It is volatile for the same double-checked
   * pattern.
   */
  private volatile OldAppDao appDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are watched, so observers of App or OldApp are notified when writes touch
    // those tables. The two empty maps mean there are no shadow tables and no views to resolve.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "App","OldApp");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. An existing file with a different stored version goes through
    // RoomOpenHelper's migration handling rather than through createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // package_name is the only NOT NULL column and it is the primary key, so each package has
        // at most one App row and every other column may be null. Any change here must be mirrored
        // in onValidateSchema and in the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`app_name` TEXT, `package_name` TEXT NOT NULL, `version` TEXT, `installer_source` TEXT, `tx_id` TEXT, `category` TEXT, `status` TEXT, `common_name` TEXT, `organisation` TEXT, `serial_number` TEXT, `sha1` TEXT, `sha256` TEXT, `support_contact` TEXT, `support_email` TEXT, `support_whatsapp` TEXT, PRIMARY KEY(`package_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OldApp` (`package_name` TEXT NOT NULL, PRIMARY KEY(`package_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. On each open, RoomOpenHelper compares it with the first
        // hash passed to it below, so the two strings must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b650373a56b50f85a222394819f79f8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
         // Both tables are dropped before the callbacks hear about a destructive migration, so the
         // callbacks see the emptied schema.
         _db.execSQL("DROP TABLE IF EXISTS `App`");
         _db.execSQL("DROP TABLE IF EXISTS `OldApp`");
        // mCallbacks holds any RoomDatabase.Callback objects registered on the builder and is null
        // when none were added. Each notifying method therefore checks it before iterating.
        if (mCallbacks != null) {
          Iterator iterator = mCallbacks.iterator();
          while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          Iterator iterator = mCallbacks.iterator();
          while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first because internalInitInvalidationTracker and the onOpen callbacks
        // both work against the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          Iterator iterator = mCallbacks.iterator();
          while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS content-sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected App table one column at a time. Each Column gives the name, the
        // type, whether it is NOT NULL, its primary key position and its default value. For
        // example, package_name has true and position 1, while every other column has false and
        // position 0, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(15);
        _columnsApp.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
        _columnsApp.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
        _columnsApp.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsApp.put("installer_source", new TableInfo.Column("installer_source", "TEXT", false, 0, null, 1));
        _columnsApp.put("tx_id", new TableInfo.Column("tx_id", "TEXT", false, 0, null, 1));
        _columnsApp.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsApp.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsApp.put("common_name", new TableInfo.Column("common_name", "TEXT", false, 0, null, 1));
        _columnsApp.put("organisation", new TableInfo.Column("organisation", "TEXT", false, 0, null, 1));
        _columnsApp.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, 1));
        _columnsApp.put("sha1", new TableInfo.Column("sha1", "TEXT", false, 0, null, 1));
        _columnsApp.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0, null, 1));
        _columnsApp.put("support_contact", new TableInfo.Column("support_contact", "TEXT", false, 0, null, 1));
        _columnsApp.put("support_email", new TableInfo.Column("support_email", "TEXT", false, 0, null, 1));
        _columnsApp.put("support_whatsapp", new TableInfo.Column("support_whatsapp", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysApp = new HashSet(0);
        final HashSet _indicesApp = new HashSet(0);
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        final TableInfo _existingApp = TableInfo.read(_db, "App");
        // TableInfo.read describes the table as it exists on disk. Any difference from the
        // expected form returns an invalid result whose message shows both forms, and
        // RoomOpenHelper then fails the open with that message.
        if (!_infoApp.equals(_existingApp)) {
          return new RoomOpenHelper.ValidationResult(false, "App(org.lanrano.updatemkavach.database.App).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        //oldapp table

        final HashMap<String, TableInfo.Column> _columnsOldapp = new HashMap<String, TableInfo.Column>(1);
        _columnsOldapp.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));

        final HashSet _foreignKeysOldapp = new HashSet(0);
        final HashSet _indicesOldapp = new HashSet(0);
        final TableInfo _infoOldapp = new TableInfo("OldApp", _columnsOldapp, _foreignKeysOldapp, _indicesOldapp);
        final TableInfo _existingOldapp = TableInfo.read(_db, "OldApp");
        // This check is reached only after App has passed, so a mismatched App table stops
        // validation before OldApp is read.
        if (!_infoOldapp.equals(_existingOldapp)) {
          return new RoomOpenHelper.ValidationResult(false, "OldApp(org.lanrano.updatemkavach.database.OldApp).\n"
                  + " Expected:\n" + _infoOldapp + "\n"
                  + " Found:\n" + _existingOldapp);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b650373a56b50f85a222394819f79f8c", "b3045a5234ca3e29169cc96b0e29a9d3");
    // The RoomOpenHelper becomes the callback of a SQLite helper for the configured file name. The
    // factory taken from the configuration then builds the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back, so the two tables are never left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `App`");
      _db.execSQL("DELETE FROM `OldApp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations are defined, so this list is empty, as is the set returned below.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converter classes that its implementation class
    // supplies.
    _typeConvertersMap.put(AppDao.class, AppDaoImpl.emptyList());
    _typeConvertersMap.put(OldAppDao.class, OldAppDaoImpl.emptyList());
    return _typeConvertersMap;
  }


  @Override
  public OldAppDao oldAppDao() {
    // Double-checked lazy creation: the fast path skips the lock once the field is set. Inside the
    // lock the null check is repeated, so two racing threads still end up sharing one
    // OldAppDaoImpl.
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new OldAppDaoImpl(this);
        }
        return appDao;
      }
    }
  }

  @Override
  public AppDao appDao() {
    // Uses the same pattern for the AppDao, which is stored in the field named oldAppDao.
    if (oldAppDao != null) {
      return oldAppDao;
    } else {
      synchronized(this) {
        if(oldAppDao == null) {
          oldAppDao = new AppDaoImpl(this);
        }
        return oldAppDao;
      }
    }
  }
}
