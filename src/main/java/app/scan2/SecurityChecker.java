package app.scan2;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.lanrano.updatemkavach.app.AppData;

/**
 * Sums one point per risky setting found when constructed; call getRiskScore to read the total.
 */
public class SecurityChecker {
    int riskScore = 0;

    /**
     * All checks run once, here. Each adds at most 1. That gives a top score of 11 on Android 10
     * and later, 10 on 8 and 9, and 9 below 8, because the encryption and NFC checks are skipped
     * on older versions.
     */
    public SecurityChecker() {
        if (isRootDetected()) riskScore++;
        if (isAdbEnabled()) riskScore++;
        if (isBluetoothEnabled()) riskScore++;

        int sdkInt = Build.VERSION.SDK_INT; // Cache the SDK value

        if (!isScreenLockSet()) riskScore++;
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (!isStorageEncrypted()) riskScore++;
        }
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (isNfcEnabled()) riskScore++;
        }
        if (isDeveloperOptionsEnabled()) riskScore++;
        if (isShowPasswordEnabled()) riskScore++;
        if(isNotificationContentVisible()) riskScore++;
        if (isWifiApEnabled()) riskScore++;
        if (!isPackageVerifierEnabled()) riskScore++;


    }

    /**
     * This method checks whether the developer Option in the phone is enabled or not
     * **/
    private boolean isDeveloperOptionsEnabled() {
        // Only the value 1 counts; a missing setting reads as 0, so it adds nothing.
        int value = Settings.Global.getInt(AppData.getInstance().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        Log.d("developer option","enable" +String.valueOf(value));
        return value == 1;
    }

    public static final String[]
            rootPaths =
            { "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
                    "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/",
                    "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/",
                    "/data/", "/dev/" };
    public boolean isRootDetected() {
        hasTestKeys();
        hasSuViaWhich();
        hasSuBinary();
        // True if any one of the three root signals is present.
        return (hasTestKeys()||hasSuViaWhich()||hasSuBinary());
    }
    private boolean hasTestKeys()
    {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }
    private boolean hasSuViaWhich()
    {
        Process process = null;

        try
        {
            // Any line printed by which counts as found. If which is absent or exec throws, the
            // result is false. The process is destroyed on every path.
            process = Runtime.getRuntime().exec(new String[]{ "/system/xbin/which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            if(line != null)
            {
                process.destroy();
                return true;
            }
            process.destroy();
            return false;
        }
        catch(Throwable t)
        {
            if(process != null)
            {
                process.destroy();
            }
            return false;
        }
    }
    private boolean hasSuBinary()
    {
        String bootloader = Build.BOOTLOADER;
        return isBinaryPresent("su");
    }

    /** This methods check whether notification on the screen is private or not**/
    private boolean isNotificationContentVisible() {
        ContentResolver resolver = AppData.getInstance().getContentResolver();

        // Check if notifications are shown on lock screen
        int lockScreenSetting = Settings.Secure.getInt(resolver, "lock_screen_allow_private_notifications", 1);

        // Check if notification content is visible at all
        int contentVisibility = Settings.Secure.getInt(resolver, "show_notification_content", 1);

        // Notification content is visible if both settings are enabled (non-zero)
        return lockScreenSetting != 0 && contentVisibility != 0;
    }

    /** Known root paths plus every directory listed in PATH **/
    static String[]
            getSearchPaths()
    {
        // Starts from the 14 fixed paths. PATH entries are appended after them, each with a
        // trailing slash and without duplicates. For example, PATH "/system/bin:/vendor/bin" adds
        // only "/vendor/bin/", because "/system/bin/" is already listed.
        ArrayList<String>
                paths =
                new ArrayList<>(Arrays.asList(rootPaths));

        String
                pathEnv =
                System.getenv("PATH");
        // A null or empty PATH leaves only the fixed paths. An empty segment, as in "a::b",
        // becomes "/" and is searched too.
        if(pathEnv != null && !"".equals(pathEnv))
        {
            for(String path : pathEnv.split(":"))
            {
                if(!path.endsWith("/"))
                {
                    path += "/";
                }
                if(!paths.contains(path))
                {
                    paths.add(path);
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * This methods checks whether bluetooth connectivity is enabled or not on the device
     * **/
    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false; // Device doesn't support Bluetooth
        }
        return bluetoothAdapter.isEnabled(); // Returns true if Bluetooth is on
    }
    /**This methods checks whether the device storage is encrypted or not **/
    private boolean isStorageEncrypted() {
        DevicePolicyManager dpm = (DevicePolicyManager) AppData.getInstance().getSystemService(Context.DEVICE_POLICY_SERVICE);

        // Full-disk and per-user encryption count as encrypted. Every other status adds a point.
        int encryptionStatus = dpm.getStorageEncryptionStatus();
        Log.d("encryption", "not encryption" + encryptionStatus);

        return encryptionStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
                || encryptionStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE;
    }
    /**This methods detect whether the device is Hotspot mode or not **/
    private boolean isWifiApEnabled() {
        Context context = AppData.getInstance();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        try {
            // The hotspot state is read through reflection. Any failure, such as a missing method
            // or refused access, falls through to false, so the hotspot is then not scored.
            Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            int state = (Integer) method.invoke(wifiManager);
            return state == 13; // 13 = WIFI_AP_STATE_ENABLED
        } catch (Exception ignored) {}

        return false;
    }

    /**This methods detects whether apps are scanned before install or not **/
    private boolean isPackageVerifierEnabled() {
        try {
            // True only when the setting reads 1. A missing setting or any exception counts as
            // disabled, which adds a point.
            int verifier = Settings.Global.getInt(AppData.getInstance().getContentResolver(),
                    "package_verifier_user_consent", 0);
            return verifier == 1;
        } catch (Exception e) {
            return false;
        }
    }
    /** This methods detects whether the NFC is on or not **/
    private boolean isNfcEnabled() {
        NfcManager nfcManager = (NfcManager) AppData.getInstance().getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();

        // A device with no NFC adapter is scored as NFC off.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }
    /**This methods detects whether screen of the phone is locked or not **/
    private boolean isScreenLockSet() {
        KeyguardManager keyguardManager = ContextCompat.getSystemService(AppData.getInstance(), KeyguardManager.class);

        Log.d("screen lock","screen is  locked" +keyguardManager.isKeyguardSecure());
        // isKeyguardSecure is true only for a PIN, pattern or password. Swipe or no lock returns
        // false, which adds a point.
        if(keyguardManager.isKeyguardSecure()) {
            Log.d("screen lock","screen is  locked");
            return true;
        } else {
            return false;
        }
    }

    /** This mathods checks whether feature of show password is on or off **/
    private boolean isShowPasswordEnabled() {
        // Defaults to 1, so if the setting is missing the visible-password option is scored as on.
        int value = Settings.System.getInt(
                AppData.getInstance().getContentResolver(),
                Settings.System.TEXT_SHOW_PASSWORD,
                1
        );
        Log.d("enabled","show disabled" +String.valueOf(value));
        return value != 0;
    }


    /**This methods checks whether usb Debugging is enabled or not **/
    public boolean isAdbEnabled() {
        int adbEnabled = Settings.Global.getInt(AppData.getInstance().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        // Only the value 1 counts as enabled; any other value, or a missing setting, counts as
        // off.
        if(adbEnabled==1){
            Log.d("USB_Status","usb is enabled");
            return true;}
        else return false;
    }

    public boolean isBinaryPresent(String s) {
        boolean result=false;
        String[] paths = getSearchPaths();
        // Keeps scanning after a hit. The result is true if the file exists in any search path.
        for (String path : paths) {
            File file = new File(path, s);
            if (file.exists() ) {
                result = true;
            }
        }
        return result;
    }
    public int getRiskScore() {return riskScore;}
}
