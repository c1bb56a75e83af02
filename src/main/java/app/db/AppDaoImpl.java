package app.db;

import OoooO.OooOOo0_2;
import OoooO.OooO0oo_2;
import OoooO.OooO_2;
import OoooO.OooOo00_2;

import OoooOOO.OooOO0O_2;

import OoooOO0.OooO00o_2;
import OoooOO0.OooO0O0_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps AppInfo objects to and from the App table. All fifteen columns are text, and a null field
 * round-trips as SQL NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDaoImpl implements AppDao {
  private final OooOOo0_2 __db;

  private final OooO_2<AppInfo> __insertionAdapterOfAppInfo;

  private final OooO0oo_2<AppInfo> __deletionAdapterOfAppInfo;

  public AppDaoImpl(final OooOOo0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new OooO_2<AppInfo>(__db) {
      @Override
      protected String OooO0o0() {
        // A uniqueness conflict replaces the stored row instead of failing, so inserting an app
        // that is already stored acts as an update.
        return "INSERT OR REPLACE INTO `App` (`app_name`,`package_name`,`version`,`installer_source`,`tx_id`,`category`,`status`,`common_name`,`organisation`,`serial_number`,`sha1`,`sha256`,`support_contact`,`support_email`,`support_whatsapp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void OooO(OooOO0O_2 statement, AppInfo value) {
        bind(statement, value);
      }

      // Placeholder indexes 1 to 15 follow the column list of the INSERT above. A new column needs
      // a matching position both here and in the SQL.
      protected void bind(OooOO0O_2 stmt, AppInfo value) {
        if (value.appName == null) {
          stmt.OooOooO(1);
        } else {
          stmt.OooOOo0(1, value.appName);
        }
        if (value.packageName == null) {
          stmt.OooOooO(2);
        } else {
          stmt.OooOOo0(2, value.packageName);
        }
        if (value.version == null) {
          stmt.OooOooO(3);
        } else {
          stmt.OooOOo0(3, value.version);
        }
        if (value.installerSource == null) {
          stmt.OooOooO(4);
        } else {
          stmt.OooOOo0(4, value.installerSource);
        }
        if (value.txId == null) {
          stmt.OooOooO(5);
        } else {
          stmt.OooOOo0(5, value.txId);
        }
        if (value.category == null) {
          stmt.OooOooO(6);
        } else {
          stmt.OooOOo0(6, value.category);
        }
        if (value.status == null) {
          stmt.OooOooO(7);
        } else {
          stmt.OooOOo0(7, value.status);
        }
        if (value.commonName == null) {
          stmt.OooOooO(8);
        } else {
          stmt.OooOOo0(8, value.commonName);
        }
        if (value.organisation == null) {
          stmt.OooOooO(9);
        } else {
          stmt.OooOOo0(9, value.organisation);
        }
        if (value.serialNumber == null) {
          stmt.OooOooO(10);
        } else {
          stmt.OooOOo0(10, value.serialNumber);
        }
        if (value.sha1 == null) {
          stmt.OooOooO(11);
        } else {
          stmt.OooOOo0(11, value.sha1);
        }
        if (value.sha256 == null) {
          stmt.OooOooO(12);
        } else {
          stmt.OooOOo0(12, value.sha256);
        }
        if (value.supportContact == null) {
          stmt.OooOooO(13);
        } else {
          stmt.OooOOo0(13, value.supportContact);
        }
        if (value.supportEmail == null) {
          stmt.OooOooO(14);
        } else {
          stmt.OooOOo0(14, value.supportEmail);
        }
        if (value.supportWhatsapp == null) {
          stmt.OooOooO(15);
        } else {
          stmt.OooOOo0(15, value.supportWhatsapp);
        }
      }
    };
    // Matches rows by package_name alone.
    this.__deletionAdapterOfAppInfo = new OooO0oo_2<AppInfo>(__db) {
      @Override
      protected String OooO0o0() {
        return "DELETE FROM `App` WHERE `package_name` = ?";
      }
    };
  }

  @Override
  public void insert(final AppInfo... appInfo) {
    // OooOoO is reached only after every row has been written. OooO runs on every path, including
    // when a row throws.
    __db.OooO0Oo();
    __db.OooO0o0();
    try {
      __insertionAdapterOfAppInfo.OooOO0(appInfo);
      __db.OooOoO();
    } finally {
      __db.OooO();
    }
  }

  @Override
  public List<AppInfo> getAll() {
    // SQLite table names ignore case, so "app" reads the `App` table.
    final String _sql = "SELECT * FROM app";
    final OooOo00_2 _statement = OooOo00_2.OooO0o0(_sql, 0);
    __db.OooO0Oo();
    final Cursor _cursor = OooO0O0_2.OooO0O0(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter.
      final int _cursorIndexOfAppName = OooO00o_2.OooO0o0(_cursor, "app_name");
      final int _cursorIndexOfPackageName = OooO00o_2.OooO0o0(_cursor, "package_name");
      final int _cursorIndexOfVersion = OooO00o_2.OooO0o0(_cursor, "version");
      final int _cursorIndexOfInstallerSource = OooO00o_2.OooO0o0(_cursor, "installer_source");
      final int _cursorIndexOfTxId = OooO00o_2.OooO0o0(_cursor, "tx_id");
      final int _cursorIndexOfCategory = OooO00o_2.OooO0o0(_cursor, "category");
      final int _cursorIndexOfStatus = OooO00o_2.OooO0o0(_cursor, "status");
      final int _cursorIndexOfCommonName = OooO00o_2.OooO0o0(_cursor, "common_name");
      final int _cursorIndexOfOrganisation = OooO00o_2.OooO0o0(_cursor, "organisation");
      final int _cursorIndexOfSerialNumber = OooO00o_2.OooO0o0(_cursor, "serial_number");
      final int _cursorIndexOfSha1 = OooO00o_2.OooO0o0(_cursor, "sha1");
      final int _cursorIndexOfSha256 = OooO00o_2.OooO0o0(_cursor, "sha256");
      final int _cursorIndexOfSupportContact = OooO00o_2.OooO0o0(_cursor, "support_contact");
      final int _cursorIndexOfSupportEmail = OooO00o_2.OooO0o0(_cursor, "support_email");
      final int _cursorIndexOfSupportWhatsapp = OooO00o_2.OooO0o0(_cursor, "support_whatsapp");
      // Presized from the row count. An empty table yields an empty, mutable list.
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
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
      // Runs even if reading a row throws, so the cursor and the statement are always released.
      _cursor.close();
      _statement.OooOo00();
    }
  }

  // Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
  public static List emptyList() {
    return Collections.emptyList();
  }
}
