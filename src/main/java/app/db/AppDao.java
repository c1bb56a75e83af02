/*
 * Access contract for App rows: read all of them, or insert one or more.
 */
package app.db;

import java.util.List;

public interface AppDao {
    List<AppInfo> getAll();

    void insert(AppInfo... appInfo);

}
