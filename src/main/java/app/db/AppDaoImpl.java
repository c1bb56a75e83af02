/*
 * Reads and writes the App table through Room. The constructor prepares an insertion adapter whose
 * INSERT OR REPLACE statement binds fifteen AppInfo string fields. insert writes every given row
 * inside one transaction through that adapter. getAll runs SELECT *, resolves each column index by
 * name once, then builds one AppInfo per row, copying SQL NULL as Java null.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDaoImpl implements AppDao {
  // The database every statement runs on; its begin/end transaction calls wrap insert.
  private final RoomDatabase __db;

  // Compiled from createQuery and bound once per inserted element.
  private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

  private final EntityDeletionOrUpdateAdapter<AppInfo> __deletionAdapterOfAppInfo;

  public AppDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // A row whose key conflicts with a stored row replaces that row instead of failing. The
        // fifteen placeholders map to bind indexes 1 to 15 in the listed order, so the column list
        // and bind must change together.
        return "INSERT OR REPLACE INTO `App` (`app_name`,`package_name`,`version`,`installer_source`,`tx_id`,`category`,`status`,`common_name`,`organisation`,`serial_number`,`sha1`,`sha256`,`support_contact`,`support_email`,`support_whatsapp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // For each field, a null binds SQL NULL and anything else binds as a string. The index is
      // the column's place in the list above; for example, sha256 is 12th, so it binds at 12.
      protected void bind(SupportSQLiteStatement stmt, AppInfo value) {
        if (value.appName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.appName);
        }
        if (value.packageName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packageName);
        }
        if (value.version == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.version);
        }
        if (value.installerSource == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.installerSource);
        }
        if (value.txId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.txId);
        }
        if (value.category == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.category);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        if (value.commonName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.commonName);
        }
        if (value.organisation == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.organisation);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.serialNumber);
        }
        if (value.sha1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sha1);
        }
        if (value.sha256 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sha256);
        }
        if (value.supportContact == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.supportContact);
        }
        if (value.supportEmail == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.supportEmail);
        }
        if (value.supportWhatsapp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.supportWhatsapp);
        }
      }
    };
    this.__deletionAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `App` WHERE `package_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppInfo value) {
        stmt.bindString(1, value.packageName);
      }
    };
  }

  @Override
  public void insert(final AppInfo... appInfo) {
    // setTransactionSuccessful is reached only after every row has been written. endTransaction runs
    // on every path, including when a row throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn. An exception on any row skips setTransactionSuccessful,
      // so endTransaction rolls back every row of this call. An empty array inserts nothing and
      // commits an empty transaction.
      __insertionAdapterOfAppInfo.insert(appInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppInfo> getAll() {
    // SQLite table names ignore case, so "app" is the same table as `App` in the insert.
    final String _sql = "SELECT * FROM app";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are held until the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the order of SELECT * columns does
      // not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfInstallerSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installer_source");
      final int _cursorIndexOfTxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tx_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "common_name");
      final int _cursorIndexOfOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfSupportContact = CursorUtil.getColumnIndexOrThrow(_cursor, "support_contact");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email");
      final int _cursorIndexOfSupportWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "support_whatsapp");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        // The same isNull check repeats for every column, so a stored NULL stays null rather than
        // becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfInstallerSource)) {
          _item.installerSource = null;
        } else {
          _item.installerSource = _cursor.getString(_cursorIndexOfInstallerSource);
        }
        if (_cursor.isNull(_cursorIndexOfTxId)) {
          _item.txId = null;
        } else {
          _item.txId = _cursor.getString(_cursorIndexOfTxId);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCommonName)) {
          _item.commonName = null;
        } else {
          _item.commonName = _cursor.getString(_cursorIndexOfCommonName);
        }
        if (_cursor.isNull(_cursorIndexOfOrganisation)) {
          _item.organisation = null;
        } else {
          _item.organisation = _cursor.getString(_cursorIndexOfOrganisation);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSha1)) {
          _item.sha1 = null;
        } else {
          _item.sha1 = _cursor.getString(_cursorIndexOfSha1);
        }
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _item.sha256 = null;
        } else {
          _item.sha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        if (_cursor.isNull(_cursorIndexOfSupportContact)) {
          _item.supportContact = null;
        } else {
          _item.supportContact = _cursor.getString(_cursorIndexOfSupportContact);
        }
        if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
          _item.supportEmail = null;
        } else {
          _item.supportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        }
        if (_cursor.isNull(_cursorIndexOfSupportWhatsapp)) {
          _item.supportWhatsapp = null;
        } else {
          _item.supportWhatsapp = _cursor.getString(_cursorIndexOfSupportWhatsapp);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. Once released, the pooled statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
