/*
 * Shows a security status screen in which each card reports one device setting, read from system
 * settings, system services, build properties or reflection, and opens a description screen when
 * tapped. onStart runs refreshAll, which resets enabledCount and runs the setup methods in a fixed
 * order, then stores the resulting count in the main_sec_adv_spf preferences. Most setup methods
 * set a card's text and colour and raise enabledCount when the setting is in its risky state. The
 * root, show-password and Play Protect cards set text only, and the Play Protect answer arrives
 * asynchronously after the count is stored. The refresh menu item and the overridden recreate
 * rerun this path without rebuilding the activity.
 */
package org.lanrano.updatemkavach;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.DebugLog;
import textnormalizer.StringUtils;

import org.lanrano.updatemkavach.securityadvisor.BluetoothDescription;
import org.lanrano.updatemkavach.securityadvisor.DeveloperDescription;
import org.lanrano.updatemkavach.securityadvisor.DeviceEncryptionDescription;
import org.lanrano.updatemkavach.securityadvisor.HotspotDescription;
import org.lanrano.updatemkavach.securityadvisor.LockScreenNotificationDescription;
import org.lanrano.updatemkavach.securityadvisor.LockscreenDescription;
import org.lanrano.updatemkavach.securityadvisor.NfcDescription;
import org.lanrano.updatemkavach.securityadvisor.PlayProtectDescription;
import org.lanrano.updatemkavach.securityadvisor.RootDescription;
import org.lanrano.updatemkavach.securityadvisor.SEAndroidDescription;
import org.lanrano.updatemkavach.securityadvisor.ShowPasswordDescription;
import org.lanrano.updatemkavach.securityadvisor.UnknownSourceDescription;
import org.lanrano.updatemkavach.securityadvisor.UsbDescription;
import org.lanrano.updatemkavach.theftTips.Theft_prevention_tips;

public class MainSecurityAdvisorActivity extends AppCompatActivity {
    /**
     * Last root string shown by setupRoot, either the rooted or the not-rooted resource; it holds
     * NA until the first refresh.
     */
    String rootStatus = "NA" ;
    int pendingCount = 0 ;
    TextView usbText, usbStatusText,
            rootText, rootStatusText,playProtectStatusText,
            hotspotText, hotspotStatusText,
            selinuxStatusText, lockStatusText, lockScreenText,
            encryptionStatusText, encryptionText,
            nfcText, nfcStatusText,
            bluetoothStatusText, bluetoothText,
            unknownSourceText,
            developerStatusText, developerText,
            lockNotificationStatusText, lockNotificationText,
            showPasswordStatusText, showPasswordText, theftStatusText,selinuxText;
    CardView usbCard, hotspotCard,rootCard,playProtectCard, lockCard,
            nfcCard, encryptionCard, bluetoothCard,
            unknownSourceCard, developerCard,
            lockNotificationCard, showPasswordCard,selinuxCard,theftCard;
    String previousStatus = "NA", currentStatus = "NA";
    private final Handler handler = new Handler();
    /**
     * Incremented by each check that finds its setting in the risky state (a risky setting on, a
     * protective one off). onStart stores it in shared preferences for the advisor notification.
     */
    private int enabledCount;

    /**
     * Returns true only for the two active statuses; any other status raises enabledCount and
     * returns false. refreshAll ignores the return value, so only the count and the card text
     * matter there.
     */
    private boolean checkEncryption() {
        encryptionStatusText = findViewById(R.id.encryptionEnable);
        DevicePolicyManager mDpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        encryptionStatusText.setText(getResources().getText(R.string.disabled));
        encryptionStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
        encryptionText = findViewById(R.id.deviceEncryption);
        encryptionCard = findViewById(R.id.expansionHeader_encryption);

        encryptionCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DeviceEncryptionDescription.class);
                startActivity(intent);
            }
        });
        // The status is an int constant, and the inactive, activating, unsupported and
        // ACTIVE_DEFAULT_KEY values all fall to the else branch below.
        int encryptionStatus = mDpm.getStorageEncryptionStatus();
        Log.d("encryption", "not encryption" + encryptionStatus);
        // Full-disk and per-user encryption count. Every other status leaves the card at the
        // disabled text set above.
        if (encryptionStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
                || encryptionStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE) {
            encryptionStatusText.setText(getResources().getText(R.string.enabled));
            encryptionStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
            return true;
        } else {
            enabledCount++;
            return false;
        }
    }
    /**
     * Treats a build signed with test keys as a root sign: true when Build.TAGS contains
     * test-keys, and false when the tags are null or lack it.
     */
    private static boolean hasTestKeys() {


        String buildTags = android.os.Build.TAGS;
        Log.d("Root","Root Method1 result is.."+buildTags);


        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Fixed directories probed for an su file, to which getSearchPaths appends the PATH entries.
     * Each entry ends with a slash so that getSearchPaths can match PATH entries against them and
     * the logged full path reads correctly.
     */
    public static final String[] SEARCH_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/",
            "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/",
            "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    /**
     * Checks every search path instead of stopping at the first hit, so each location holding the
     * file is logged, and the result is true if any one exists. Only existence is tested, not
     * whether the file can be run.
     */
    public static boolean checkBinary(String filename) {
        boolean result = false;
        for (String where : getSearchPaths()) {
            String fullPath = where + filename;
            File suBinary = new File(where, filename);
            if (suBinary.exists()) {
                Log.d("root_checkmethod2",fullPath + " binary detected!" );
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs which su as a child process and takes any first line of output as proof that su is on
     * the path. Empty output returns false, and so does a missing which binary or any other
     * failure, which lands in the catch; the process is destroyed on every way out.
     */
    private static boolean hasSuWhich() {
        final String COMMAND_WHICH = "/system/xbin/which";
        final String COMMAND_SU = "su";

        Process process = null;

        try {
            String[] strings = {COMMAND_WHICH, COMMAND_SU};

            process =  Runtime.getRuntime().exec(strings);

            InputStream in = process.getInputStream();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));

            // Only the first line is read, and its content is not checked, only that it exists.
            String line = reader.readLine();

            if (line != null) {
                process.destroy();
                return true;
            } else {
                process.destroy();
                return false;
            }
        } catch (Throwable t) {

            if (process != null) {
                process.destroy();
            }

            return false;
        }

    }

    /**
     * Logs the bootloader string, which plays no part in the result, then looks for a file named
     * su in the search paths.
     */
    private static boolean isSuInstalled(){

        String btld =Build.BOOTLOADER;
        Log.d("Root","Root Method3 result is.."+btld);
        String WHERE_IT_SHOULD_BE =  "su";

        return checkBinary(WHERE_IT_SHOULD_BE);
    }

    /**
     * Builds the probe list with SEARCH_PATHS first, then each PATH entry with a trailing slash
     * added and duplicates dropped. For example, a PATH of /sbin:/vendor/bin gives /sbin/, which
     * is already present and skipped, and /vendor/bin/, which is appended at the end. With PATH
     * unset or empty, the fixed list is returned as is.
     */
    static String[] getSearchPaths() {
        final List<String> paths = new ArrayList<String>(Arrays.asList(SEARCH_PATHS));
        final String systemPathEnv = System.getenv("PATH");
        if (systemPathEnv != null && !"".equals(systemPathEnv)) {
            for (final String path : systemPathEnv.split(":")) {
                String pathExt = path;
                // Normalising here lets the contains check match the slash-ended entries of
                // SEARCH_PATHS.
                if (!path.endsWith("/")) {
                    pathExt += "/";
                }
                if (!paths.contains(pathExt)) {
                    paths.add(pathExt);
                }
            }
            return paths.toArray(new String[0]);
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Bluetooth switched on counts as risky. On a device with no adapter, getDefaultAdapter
     * returns null and the status text keeps whatever the layout gave it, with no change to the
     * count.
     */
    private void setupBluetooth() {
        bluetoothStatusText = findViewById(R.id.bluetoothEnable);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()){
                bluetoothStatusText.setText(getResources().getText(R.string.disabled));
                // The colour follows safety, not the text: security_enable_color marks the safe
                // state, so a disabled radio gets it here, and security_disabled_color marks the
                // risky one.
                bluetoothStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
                Log.d("bluetooth ","disabled");
            }
            else {
                enabledCount++;
                bluetoothStatusText.setText(getResources().getText(R.string.enabled));
                bluetoothStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
                Log.d("bluetooth ","enabled");

            }
        }
        bluetoothText =  findViewById(R.id.bluetooth);
        bluetoothCard =  findViewById(R.id.expansionHeader_bluetooth);
        bluetoothCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),BluetoothDescription.class);
                startActivity(intent);
            }});
    }

    private void setupDeveloperOptions() {
        developerStatusText = findViewById(R.id.developerEnable);
        // Reads the global developer-settings flag with a default of 0, so an unset value shows as
        // disabled; only exactly 1 counts.
        int enabled = Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,0);
        Log.d("developer option","enable"+enabled);
        if (enabled == 1) {
            enabledCount++;
            developerStatusText.setText(getResources().getText(R.string.enabled));
            developerStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
            Log.d("enable","enable");
        }
        else {
            developerStatusText.setText(getResources().getText(R.string.disabled));
            developerStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
        }
        developerText = findViewById(R.id.developerStatus);
        developerCard = findViewById(R.id.expansionHeader_developer_status);
        developerCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DeveloperDescription.class);
                startActivity(intent);
            }});
    }

    // A missing or empty property is treated as enforcing
    private boolean isSelinuxEnforcing() {
        String mode = getSelinuxProperty();
        if (!StringUtils.isEmpty(mode)) {
            // Only the string 1 means enforcing; any other non-empty value, such as 0, is treated
            // as not enforcing.
            return mode.equals("1");
        }
        return true;
    }

    /**
     * NFC switched on counts as risky. The adapter is null on devices without NFC, and that case
     * takes the disabled branch.
     */
    private void setupNfc() {
        nfcText = findViewById(R.id.nfc);
        nfcCard = (CardView) findViewById(R.id.expansionHeader_nfc);
        nfcCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NfcDescription.class);
                startActivity(intent);
            }});
        nfcStatusText = findViewById(R.id.nfcEnable);
        NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        // Logs the adapter returned by the static helper; only the NfcManager adapter above drives
        // the result.
        Log.d("NFC", "enables" + NfcAdapter.getDefaultAdapter(this));
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            enabledCount++;
            nfcStatusText.setText(getResources().getText(R.string.enabled));
            nfcStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
            Log.d("NFC", "enables");
        } else {
            nfcStatusText.setText(getResources().getText(R.string.disabled));
            nfcStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
            Log.d("NFC", "dsabled");


        }
    }



    /**
     * Combines three separate root signals: test-keys build tags, output from which su, and an su
     * file in the search paths. Each check runs once for the log, then the return runs them again
     * with a short-circuit OR, so a true test-keys result skips the process and file checks on
     * that second pass.
     */
    public static boolean isRooted(){
        boolean testKeys = hasTestKeys();
        boolean suWhich = hasSuWhich();
        boolean suInstalled = isSuInstalled();
        Log.d("Root","method2 return value is.."+testKeys);
        Log.d("Root","method2 return value is.."+suWhich);
        Log.d("Root","method2 return value is.."+suInstalled);
        return hasTestKeys()||hasSuWhich()||isSuInstalled();
    }

 /**
  * Asks the SafetyNet client whether Play Protect app verification is on. The answer arrives later
  * in the completion listener, after refreshAll and onStart have returned, so this card never
  * changes enabledCount; a failed task leaves the text unchanged.
  */
 private void setupPlayProtect(){
     playProtectStatusText = findViewById(R.id.playEnabled);
     playProtectCard = (CardView) findViewById(R.id.expansionHeader_playStatus);
     playProtectCard.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             Intent intent = new Intent(v.getContext(), PlayProtectDescription.class);
             startActivity(intent);
         }});
     SafetyNetClient client = SafetyNet.getClient(this);
     Task<SafetyNetApi.VerifyAppsUserResponse> task = client.isVerifyAppsEnabled();
     task.addOnCompleteListener(new OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse>() {
         @Override
         public void onComplete(@NonNull Task<SafetyNetApi.VerifyAppsUserResponse> task) {
             if (task.isSuccessful()) {
                 SafetyNetApi.VerifyAppsUserResponse result = (SafetyNetApi.VerifyAppsUserResponse) task.getResult();
                 if (result.isVerifyAppsEnabled()) {
                     // The Verify Apps feature is turned on.
                     playProtectStatusText.setText(getResources().getText(R.string.enabled));
                     playProtectStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
                     Log.d("MY_APP_TAG", "The Verify Apps feature is enabled.");
                 } else {
                     // The Verify Apps feature is turned off.
                     playProtectStatusText.setText(getResources().getText(R.string.disabled));
                     playProtectStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
                     Log.d("MY_APP_TAG", "The Verify Apps feature is disabled.");
                 }
             }
         }
     });

 }

 /**
  * Reads the system show-password setting with a default of 1, so an unset value is reported as
  * enabled. Only 0 shows as disabled, and this card changes the text and colour but not
  * enabledCount.
  */
 private void setupShowPassword(){
     showPasswordStatusText = findViewById(R.id.showPasswordEnable);

     int enabled = Settings.System.getInt(getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD,1);
     Log.d("enabled", "show disabled" + enabled);
     if(enabled == 0) {
         showPasswordStatusText.setText(getResources().getText(R.string.disabled));
         showPasswordStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
     }
     else {

         showPasswordStatusText.setText(getResources().getText(R.string.enabled));
         showPasswordStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));

     }

     showPasswordText = findViewById(R.id.showPassword);
     showPasswordCard = findViewById(R.id.expansionHeader_show_password);
     showPasswordCard.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
           Intent i = new Intent(v.getContext(),ShowPasswordDescription.class);
            startActivity(i);
         }});
 }
 /**
  * Relies on KeyguardManager.isKeyguardSecure; a keyguard that is not secure shows as disabled in
  * the risky colour and raises enabledCount.
  */
 private void setupScreenLock() {
        lockStatusText = findViewById(R.id.lockEnable);
        KeyguardManager keyguardManager =ContextCompat.getSystemService(this, KeyguardManager.class);
     Log.d("screen lock","screen is  locked"+keyguardManager.isKeyguardSecure());
        if (keyguardManager.isKeyguardSecure()) {
            Log.d("screen lock","screen is  locked");
            lockStatusText.setText(getResources().getText(R.string.enabled));
            lockStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
        } else {
            Log.d("screen lock","screen is  not locked");
            enabledCount++;
            lockStatusText.setText(getResources().getText(R.string.disabled));
            lockStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
        }
        lockScreenText = findViewById(R.id.lockScreen);
        lockCard = findViewById(R.id.expansionHeader_lock);
     lockCard.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             Intent intent = new Intent(v.getContext(), LockscreenDescription.class);
             startActivity(intent);
         }
     });
    }

    /**
     * Only wires the card to its description screen; no setting is read and nothing is counted.
     */
    private void setupUnknownSource() {
        unknownSourceText = findViewById(R.id.unknownSource);
        unknownSourceCard = findViewById(R.id.expansionHeader_unknownSourceStatus);
        unknownSourceCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UnknownSourceDescription.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Body of the insets listener on the root content view. It pads the scroll view so content
     * clears the system bars, then returns CONSUMED so the insets are reported as used up at this
     * view.
     */
    private WindowInsetsCompat applyWindowInsets(ScrollView scrollView, View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Get ActionBar height dynamically
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // actionBarSize is a theme dimension that stays 0 when the theme does not define it;
        // complexToDimensionPixelSize converts it to pixels for the current display density.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Adjust topMargin to 0 so the ScrollView starts right under the ActionBar
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0; // Just below the ActionBar
            scrollView.setLayoutParams(layoutParams);
        }


        // Apply padding for Android 15+ (API 35+)
        if (Build.VERSION.SDK_INT >= 35) {
            // On API 35 and above, the top padding covers both bars; for example, a 63 px status
            // bar and a 147 px action bar give 210 px. Below 35, only the bottom bar is padded.
            scrollView.setPadding(0, systemBars.top + actionBarHeight, 0, systemBars.bottom);
        } else {
            scrollView.setPadding(0, 0, 0, systemBars.bottom); // No extra padding below ActionBar
        }

        // Lets the content scroll through the padded area instead of being cut off at the padding
        // edge.
        scrollView.setClipToPadding(false);
        return WindowInsetsCompat.CONSUMED;
    }
    /**
     * Reads the ro.build.selinux system property by calling the hidden SystemProperties.get
     * through reflection. Any lookup or call failure returns null, which isSelinuxEnforcing then
     * treats as enforcing.
     */
    private String getSelinuxProperty() {
        String mode = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m =  c.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            mode = (String) m.invoke(c, "ro.build.selinux");
        } catch (Exception ignored) {
        }
        return mode;
    }
    /**
     * Only links the theft card to the prevention tips screen; no setting is read and nothing is
     * counted.
     */
    private void setupTheft(){
        theftStatusText = findViewById(R.id.theftEnable);
        theftCard = findViewById(R.id.expansionHeader_theftStatus);
        theftCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), Theft_prevention_tips.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the secure setting for private notification content on the lock screen, with -1 when
     * it is absent. Any positive value counts as risky, while 0 or an absent setting shows as
     * disabled.
     */
    private void setupLockNotification() {
        lockNotificationStatusText = findViewById(R.id.lockScreenNotificationEnable);
        int enabled = Settings.Secure.getInt(getContentResolver(), "lock_screen_allow_private_notifications", -1);
        Settings.Secure.getInt(getContentResolver(), "lock_screen_show_notifications", -1);
        if (enabled > 0) {
            Log.d("enabeled", "not");
            enabledCount++;
            lockNotificationStatusText.setText(getResources().getText(R.string.enabled));
            lockNotificationStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
        } else {
            lockNotificationStatusText.setText(getResources().getText(R.string.disabled));
            lockNotificationStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
            Log.d("enabeled", "notifi");
        }
        lockNotificationText = findViewById(R.id.lockScreenNotification);
        lockNotificationCard = findViewById(R.id.expansionHeader_lock_notification);
        lockNotificationCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LockScreenNotificationDescription.class);
                startActivity(intent);
            }
        });
    }

    /**
     * ADB enabled in global settings, with a default of 0, counts as risky; the value is read
     * through the application context's resolver.
     */
    public void setupUsb() {
        usbStatusText = findViewById(R.id.usbEnable);
        ContentResolver mContentResolver = getApplicationContext().getContentResolver();
        boolean adbenable = (Settings.Global.getInt(mContentResolver, Settings.Global.ADB_ENABLED, 0) == 1);
        if (adbenable) {
            Log.d("USB_Status","usb is enabled");
            enabledCount++;
            usbStatusText.setText(getResources().getText(R.string.enabled));
            usbStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
        } else {
            Log.d("USB_Status","usb is not enabled");
            usbStatusText.setText(getResources().getText(R.string.disabled));
            usbStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
        }
        usbText = findViewById(R.id.usb);
        usbCard = findViewById(R.id.expansionHeader_usbStatus);
        usbCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UsbDescription.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets enabledCount and reruns every card in a fixed order, so the count reflects only this
     * pass. An exception from any step is swallowed and skips the steps after it, leaving those
     * cards as they were and the count covering only the steps that ran.
     */
    public void refreshAll() {
        enabledCount = 0;
        try {
            setupTheft();
            setupRoot();
            setupPlayProtect();
            setupHotspot();
            setupUsb();
            setupSelinux();
            setupScreenLock();
            checkEncryption();
            setupNfc();
            setupBluetooth();
            setupUnknownSource();
            setupDeveloperOptions();
            setupLockNotification();
            setupShowPassword();

        } catch (Exception e) {

        }
    }
    /**
     * Sets the root text and colour only and never changes enabledCount; rootStatus keeps the
     * shown string.
     */
    public void setupRoot() {
        rootCard = (CardView) findViewById(R.id.expansionHeader_rootStatus);
        rootText = findViewById(R.id.root);
        rootCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RootDescription.class);
                startActivity(intent);
            }
        });
        rootStatusText = findViewById(R.id.rootEnabled);
        // isRooted starts a which process and probes the file system on the calling thread.
        if (isRooted()) {
            rootStatus =getResources().getString(R.string.rooted);
            rootStatusText.setText(rootStatus);
            rootStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
        } else {
            rootStatus = getResources().getString(R.string.not_rooted);
            rootStatusText.setText(rootStatus);
            rootStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
        }
    }

/**
 * Looks up isWifiApEnabled by name among WifiManager's public methods and invokes it. If no such
 * method exists, the loop finds nothing, the text stays as the layout set it and nothing is
 * counted. Invocation errors are printed and likewise leave the card unchanged.
 */
public void setupHotspot() {
    hotspotCard = (CardView) findViewById(R.id.expansionHeader_hotspotStatus);
    hotspotStatusText = findViewById(R.id.hotspotEnable);
    WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
    Method[] methods = manager.getClass().getMethods();
    for (Method method : methods) {
        if (method.getName().equals("isWifiApEnabled")) {
            //method found
            try {
                boolean hotspotStatus = (boolean) method.invoke(manager);
                Log.d("SecurityStats", "HotspotStatus:" + hotspotStatus);
                if (hotspotStatus) {
                    Log.d("hotspot","enable");
                    enabledCount++;
                    hotspotStatusText.setText(getResources().getText(R.string.enabled));
                    hotspotStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
                }
                else{
                        Log.d("hotspot","enable");
                        hotspotStatusText.setText(getResources().getText(R.string.disabled));
                        hotspotStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
    hotspotText = findViewById(R.id.hotspot);
    hotspotCard.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), HotspotDescription.class);
            // Unlike the other cards, this one starts its description screen as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    });
}


    /**
     * Everything runs inside one try, so a failure here is printed and never reaches the catch in
     * refreshAll, and the later checks still run.
     */
    public void setupSelinux() {

        try {
            selinuxText= findViewById(R.id.selinux);
            selinuxCard = (CardView) findViewById(R.id.expansionHeader_SELinuxStatus);
            selinuxCard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SEAndroidDescription.class);
                    startActivity(intent);
                }
            });
            selinuxStatusText = findViewById(R.id.selinuxEnable);
            isSelinuxEnforcing();

            // Enforcing, or an unreadable property, shows as enabled with the safer colour; only
            // not enforcing is counted.
            if (isSelinuxEnforcing()) {
                Log.d("SELinux", "SElinux is enforced");
                selinuxStatusText.setText(getResources().getText(R.string.enabled));
                selinuxStatusText.setTextColor(getResources().getColor(R.color.security_enable_color));
            } else {
                Log.d("SELinux", "SElinux is not enforced");
                enabledCount++;
                selinuxStatusText.setText(getResources().getText(R.string.disabled));
                selinuxStatusText.setTextColor(getResources().getColor(R.color.security_disabled_color));
            }
            System.getProperty("ro.build.selinux");
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Only builds the layout and the insets handling; the checks run in onStart, so they
        // repeat each time the activity starts.
        super.onCreate(bundle);
        setContentView(R.layout.activity_security_status);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.security_status);
        ScrollView scrollView = (ScrollView) findViewById(R.id.advisor_scroll_view);
        View rootView = findViewById(android.R.id.content);

        // The listener is attached only when both views exist, and the lambda captures the scroll
        // view for applyWindowInsets.
        if (rootView != null && scrollView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> applyWindowInsets(scrollView, view, insets));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.action_menu_bar_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The refresh item reruns the checks through the overridden recreate; any other item,
        // including the up arrow enabled in onCreate, finishes the activity.
        if (menuItem.getItemId() != R.id.menuRefresh_btn) {
            finish();

        } else {
            recreate();

        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs all checks first, so the count written below comes from this pass.
        refreshAll();
        try {
            SharedPreferences spf = getSharedPreferences("main_sec_adv_spf", MODE_PRIVATE);

            // Both branches store the same count under the key main_sec_adv_spf in the preferences
            // file of the same name; when the key already exists,
            // MainHiddenAppsActivity.clearPreferences is called with that name first.
            if (spf.contains("main_sec_adv_spf") == true) {
                DebugLog.log("Demo_SecurityAdvisor", "Creating spf for app update");
                MainHiddenAppsActivity.clearPreferences("main_sec_adv_spf");
                SharedPreferences.Editor editor = getSharedPreferences("main_sec_adv_spf", MODE_PRIVATE).edit();
                editor.putInt("main_sec_adv_spf", enabledCount);
                editor.commit();
                editor.apply();
            } else {
                DebugLog.log("Demo_SecurityAdvisor", "Creating spf for app update no");
                SharedPreferences.Editor editor = getSharedPreferences("main_sec_adv_spf", MODE_PRIVATE).edit();
                editor.putInt("main_sec_adv_spf", enabledCount);
                editor.commit();
                editor.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    // Refreshing re-runs all checks instead of recreating the activity
    @Override
    public void recreate() {
        // No new activity instance is made: the views are looked up again, their click listeners
        // are replaced, and the stored count is rewritten.
        onStart();
    }
}
