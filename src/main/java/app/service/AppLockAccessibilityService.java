package app.service;

import android.accessibilityservice.AccessibilityService;

public abstract class AppLockAccessibilityService extends AccessibilityService {
    private static boolean running = false;

    /**
     * Static, so callers can read it without a service instance.
     */
    public static boolean getRunning(){
        return running;
    }

}
