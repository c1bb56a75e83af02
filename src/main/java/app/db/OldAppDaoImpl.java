/*
 * Empties the OldApp table with a shared DELETE statement run inside a transaction. The
 * constructor also builds an insert-or-replace adapter and a delete-by-package_name adapter, both
 * binding the single package_name column.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OldAppDaoImpl implements OldAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OldAppEntity> __insertionAdapterOfOldAppEntity;

  private final EntityDeletionOrUpdateAdapter<OldAppEntity> __deletionAdapterOfOldAppEntity;

  // Compiled once and reused, so each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public OldAppDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOldAppEntity = new EntityInsertionAdapter<OldAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OldApp` (`package_name`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OldAppEntity value) {
        stmt.bindString(1, value.packageName);
      }
    };
    this.__deletionAdapterOfOldAppEntity = new EntityDeletionOrUpdateAdapter<OldAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OldApp` WHERE `package_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OldAppEntity value) {
        stmt.bindString(1, value.packageName);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row; "oldapp" names the same table as `OldApp`,
        // since SQLite ignores case in table names.
        final String _query = "DELETE FROM oldapp";
        return _query;
      }
    };
  }

  @Override
  public void clearAll() {
    // The statement is handed back in the outer finally even if the inner calls throw.
    // setTransactionSuccessful is reached only after the delete has run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded. An already empty table deletes zero rows and
        // still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

}
