package org.lanrano.updatemkavach.app;

import android.app.Application;

/**
 * The application class (manifest android:name). Code that has no Context of its own reaches the
 * running application through getInstance().
 */
public class AppData extends Application {
    private static AppData instance;

    public static AppData getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
