package util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Shared app constants and helpers: the notification channel ids, which are also the actions of the
 * alarms that MainActivity sets for NotificationReceiver, the app-lock flags, the signature hash,
 * and debug logging.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    /** Hidden and banned apps: channel id and alarm action. */
    public static final String BANNED_CHANNEL_ID = "cdac.i.permanence";
    /** Weekly update reminder channel; its alarm has no handler in NotificationReceiver. */
    public static final String UPDATE_CHANNEL_ID = "cdac.ii.permanence";
    /** Security advisor: channel id and alarm action. */
    public static final String ADVISOR_CHANNEL_ID = "cdac.iv.permanence";
    /** Apps not updated for a month: channel id and alarm action. */
    public static final String APP_UPDATE_CHANNEL_ID = "cdac.v.permanence";

    public static final String bannedAppsChannel = BANNED_CHANNEL_ID;
    public static final String securityAdvisorChannel = ADVISOR_CHANNEL_ID;
    public static final String appUpdateChannel = APP_UPDATE_CHANNEL_ID;

    /** App lock is on: MyService polls the foreground app and restarts itself. */
    public static boolean appLockEnabled = false;
    /** The app-lock service is running. */
    public static boolean serviceRunning = false;

    private DebugLog() {
    }

    /** Whole days from {@code later} back to {@code earlier}. */
    public static long daysBetween(Date later, Date earlier) {
        return TimeUnit.MILLISECONDS.toDays(later.getTime() - earlier.getTime());
    }

    /**
     * Lower-case hex digest of {@code bytes}; {@code algorithm} is "MD5", "SHA1" or "SHA256" (or any
     * name MessageDigest knows).
     */
    public static String hashBytes(byte[] bytes, String algorithm) throws NoSuchAlgorithmException {
        String name = algorithm.equalsIgnoreCase("SHA1") ? "SHA-1"
                : algorithm.equalsIgnoreCase("SHA256") ? "SHA-256" : algorithm;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(name).digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The app's description from its manifest, or "" when it has none. */
    public static String getAppDescription(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence description = info.loadDescription(packageManager);
            return description == null ? "" : description.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Logs a named scan figure. */
    public static void record(String name, int value) {
        Log.i(TAG, name + ": " + value);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Object value) {
        Log.d(tag, message + ": " + value);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logFlag(String tag, boolean flag) {
        Log.d(tag, String.valueOf(flag));
    }

    public static void logValue(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void logValue(String tag, String name, Object value) {
        Log.d(tag, name + ": " + value);
    }

    public static void logValues(String tag, Object first, Object second) {
        Log.d(tag, first + " " + second);
    }
}
