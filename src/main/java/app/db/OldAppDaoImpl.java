package app.db;

import OoooO.OooO0oo_2;
import OoooO.OooOOo0_2;
import OoooO.OooO_2;
import OoooO.OooOo0o_2;

import OoooOOO.OooOO0O_2;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OldAppDaoImpl implements OldAppDao {
  private final OooOOo0_2 __db;

  private final OooO_2<OldAppEntity> __insertionAdapterOfOldAppEntity;

  private final OooO0oo_2<OldAppEntity> __deletionAdapterOfOldAppEntity;

  private final OooOo0o_2 __preparedStmtOfClearAll;

  public OldAppDaoImpl(final OooOOo0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOldAppEntity = new OooO_2<OldAppEntity>(__db) {
      @Override
      protected String OooO0o0() {
        return "INSERT OR REPLACE INTO `OldApp` (`package_name`) VALUES (?)";
      }

      @Override
      protected void OooO(OooOO0O_2 statement, OldAppEntity value) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(value);
        bind(statement, null);
      }

      protected void bind(OooOO0O_2 stmt, OldAppEntity value) {
        throw null;
      }
    };
    this.__deletionAdapterOfOldAppEntity = new OooO0oo_2<OldAppEntity>(__db) {
      @Override
      protected String OooO0o0() {
        return "DELETE FROM `OldApp` WHERE `package_name` = ?";
      }
    };
    this.__preparedStmtOfClearAll = new OooOo0o_2(__db) {
      @Override
      public String OooO0o0() {
        // SQLite ignores case in table names, so this clears `OldApp`.
        final String _query = "DELETE FROM oldapp";
        return _query;
      }
    };
  }

  @Override
  public void clearAll() {
    // The statement is handed back in the outer finally even if the inner calls throw. OooOoO is
    // reached only after the delete has run.
    __db.OooO0Oo();
    final OooOO0O_2 _stmt = __preparedStmtOfClearAll.OooO0O0();
    try {
      __db.OooO0o0();
      try {
        _stmt.OooOo0o();
        __db.OooOoO();
      } finally {
        __db.OooO();
      }
    } finally {
      __preparedStmtOfClearAll.OooO0oo(_stmt);
    }
  }

  // Returns the shared immutable empty list; adding to it throws.
  public static List emptyList() {
    return Collections.emptyList();
  }

}
