package app.scan;

import java.util.List;

import app.db.AppInfo;

public interface AppsLoadedListener {
    /**
     * Receives the stored apps that are still installed.
     */
    void onAppsLoaded(List<AppInfo> list);
}
