package app.scan;

import java.util.List;

public interface AppsLoadedListener {
    /**
     * Receives a raw List, so the element type is never checked.
     */
    void onAppsLoaded(List list);
}
