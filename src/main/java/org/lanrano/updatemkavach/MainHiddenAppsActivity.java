/*
 * Lists installed apps in tabs of a bottom navigation bar and, on demand, builds a record per app
 * with its signature hashes, risk verdict and version. initAppLists sorts packages into system,
 * third-party, hidden and banned lists, using a fixed package list, launch intents and
 * UserAppsDatabase. onNavigationItemSelected or showCurrentFragment hands one list to a new
 * fragment under the key data. The refresh menu item runs LoadAppsTask, which fills appInfoList on
 * a worker thread through fetchAppInfoList, getSignatureHash and getRiskLevel. Static timestamps
 * limit list rebuilds and the offline snackbar to once per ten seconds.
 */
package org.lanrano.updatemkavach;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import app.list.AppEntry;
import app.data.UserAppsDatabase;
import util.DebugLog;
import app.onboarding.OnboardingHelper;
import app.scan2.AppInspector;
import app.tutorial.OnboardingPrefs;
import app.tutorial.TutorialSequences;
import app.ui.AdbInstalledAppsFragment;
import app.ui.ThirdPartyAppsFragment;
import records.Record;

import org.lanrano.updatemkavach.app.AppData;
import org.lanrano.updatemkavach.fragments.Hidden_apps;

public class MainHiddenAppsActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it outlives one activity instance. It starts at 0, so the first
     * refreshAppListsIfStale call in a process always rebuilds the lists.
     */
    public static long lastResetTime;
    public static long currentTime;
    /**
     * Static time of the last offline snackbar. It starts at 0, so the first snackbar always
     * shows.
     */
    public static long lastSnackbarTime;
    public static final int DEFAULT_NAV_ID = 0;
    private final boolean disabledFlag = false;

    /**
     * Filled by initAppLists and cleared by refreshAppListsIfStale. sortAppList sorts in place and
     * returns the same list, so these fields keep the same instances that fragments receive in
     * their bundles.
     */
    ArrayList<AppEntry> thirdPartyApps = new ArrayList<>();
    ArrayList<AppEntry> hiddenApps = new ArrayList<>();
    ArrayList<AppEntry> systemApps = new ArrayList<>();
    ArrayList<AppEntry> bannedApps = new ArrayList<>();
    ArrayList<AppEntry> fakeApps = new ArrayList<>();
    ArrayList<AppEntry> sideloaderApps = new ArrayList<>();
    ArrayList<AppEntry> userApps = new ArrayList<>();
    /**
     * Holds the package names of third-party apps that declare an Application class, plus those
     * counted as hidden. It is cleared together with the app lists.
     */
    ArrayList<String> itemPackages = new ArrayList<>();
    PackageManager packageManager;
    /**
     * Scratch values that initAppLists overwrites for each package while it builds entries.
     */
    int appIcon;
    String appName;
    /**
     * Created in onCreate before initAppLists runs, because initAppLists queries it for every
     * third-party package.
     */
    UserAppsDatabase database;
    String logTag = "Demo_HiddenApp";
    String fakeAppTag = "loadFakeApp";
    boolean initialized = false;
    /**
     * Read from the mds_login_status_spf preferences at the end of initAppLists. It is null when
     * nothing is stored.
     */
    private String loginSecret;
    /**
     * Set by the refresh menu action before LoadAppsTask starts, because the task's pre and post
     * steps change this item's action view.
     */
    private MenuItem refreshMenuItem;
    /**
     * Kept so onDestroy can cancel a run that is still in progress.
     */
    private LoadAppsTask loadAppsTask;
    /**
     * Set from Build.MANUFACTURER in onCreate and copied into each record's path.
     */
    String deviceManufacturer = "";
    /**
     * Records built by fetchAppInfoList. The worker thread and the activity share this list.
     */
    ArrayList<Record> appInfoList = new ArrayList<>();
    OnboardingHelper sessionHelper;
    /**
     * Runs fetchAppInfoList off the main thread while the refresh item shows a progress bar. The
     * pre and post steps run on the main thread and only toggle that item's action view.
     */
    private class LoadAppsTask extends AsyncTask<String, String, String> {


        /**
         * Ignores its argument. Setting the action view to null puts back the item's plain icon
         * once loading has ended.
         */
        protected void finishLoading(String data) {
            refreshMenuItem.setActionView(R.layout.action_progressbar);
            refreshMenuItem.collapseActionView();
            refreshMenuItem.setActionView(null);
        }

        @Override
        protected String doInBackground(String... params) {
            // Perform background operations here
            return loadAppsInBackground(params);
        }

        /**
         * Always returns null. The records are left in appInfoList.
         */
        String loadAppsInBackground(String... params) {
            // Cleared on the worker thread, so a new run does not add to the records of the last
            // one while that run is still appending.
            appInfoList.clear();
            fetchAppInfoList();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Update UI based on the result
            finishLoading(result);

        }

        @Override
        protected void onPreExecute() {
            // Show a loading indicator
            refreshMenuItem.setActionView(R.layout.action_progressbar);
        }
    }
    /**
     * Empties the host FrameLayout of leftover views, then queues a replace transaction. It always
     * returns true, so onNavigationItemSelected can pass that on as its handled result.
     */
    private boolean replaceFragment(Fragment fragment) {
        clearFragmentContainer();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment, fragment)
                .commit();
        return true;
    }

    /**
     * With several signatures, the loop keeps only the hash of the last one. With none, the result
     * is empty. The algorithm name goes straight to DebugLog.hashBytes, so its failure surfaces
     * as NoSuchAlgorithmException.
     */
    private String getSignatureHash(String packName, String hashingAlgo) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(packName,
                PackageManager.GET_SIGNATURES);
        String signatureHashValue = "";
        for (Signature signature : packageInfo.signatures) {
            byte[] signatureBytes = signature.toByteArray();

            signatureHashValue = DebugLog.hashBytes(signatureBytes, hashingAlgo);
        }
        // Lowercased so that each of the three hash strings has the same letter case, whatever
        // hashBytes returns.
        return signatureHashValue.toLowerCase();
    }

    /**
     * Asks AppInspector for a verdict, using a PackageInfo that carries permissions, metadata and
     * signatures. An unknown package yields an empty string instead of an exception.
     */
    private String getRiskLevel(String appPackageName) {
        String verdict = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appPackageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA |
                    PackageManager.GET_SIGNATURES);
            AppInspector appInspector = new AppInspector(getApplicationContext(), packageManager, packageInfo);
            verdict = appInspector.getVerdict();

            DebugLog.logValue("risk", verdict);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verdict;
    }

    /**
     * True only when an active network exists and reports itself connected. With no active network
     * the result is false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);
        if (connectMgr.getActiveNetworkInfo() == null)
            return false;
        else if ((connectMgr.getActiveNetworkInfo() != null)
                && (connectMgr.getActiveNetworkInfo().isConnected() == true)) {
            return true;
        } else
            return false;
    }

    /**
     * Appends to the list fields without clearing them. A caller that runs it again must clear the
     * lists first, as refreshAppListsIfStale does.
     */
    private void initAppLists() {
        packageManager = getPackageManager();
        try {
            // Shows a toast when the user has more than one profile, such as an added work
            // profile. Any exception from this check is swallowed, so list building still runs.
            UserManager um = (UserManager) getApplicationContext().getSystemService(USER_SERVICE);
            if(um!=null){
               if(um.getUserProfiles().size()>1){
                   Toast.makeText(this, "More than 1 user found", Toast.LENGTH_LONG).show();
               }
            }

        }catch (Exception e){

        }

        // Each name on this fixed list goes to the hidden list when it is installed. A
        // NameNotFoundException just skips that name.
        String[] screens = {"com.calculator.vault", "com.app.hider", "com.hideitpro", "com.parallel.space", "com.calculator.hideu"};
        for (String currentStr : screens) {
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(currentStr, 0);
                String label = packageManager.getApplicationLabel(appInfo).toString();
                hiddenApps.add(new AppEntry(label, currentStr, appInfo.icon, false));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // These flags widen the query to packages uninstalled with their data kept and to disabled
        // components.
        int flag = PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_SHARED_LIBRARY_FILES
                | PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_META_DATA;
        List<ApplicationInfo> appsList = packageManager.getInstalledApplications(flag);
        for (ApplicationInfo app : appsList) {
            //sysapp
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                String sPackName = app.packageName;
                if (app.className != null) {
                    appName = app.loadLabel(packageManager).toString();
                    appIcon = app.icon;
                    systemApps.add(new AppEntry(appName, sPackName, appIcon, false));
                }
            } else { //thirdparty
                try {
                    String sPackName = app.packageName;
                    String sClassName = app.className;

                    // This app's own package is left out of every list.
                    if (!sPackName.equals("org.lanrano.updatemkavach")) {
                        // With an Application class, the package always goes into the third-party
                        // list, whatever its launch intent.
                        if (sClassName != null) {
                            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                                    sPackName);
                            boolean isEnabled = packageManager.getApplicationEnabledSetting(sPackName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                            appName = app.loadLabel(packageManager).toString();
                            appIcon = app.icon;
                            ApplicationInfo psn = packageManager.getApplicationInfo(sPackName, 0);
                            String[] lib = new File(String.valueOf(getApplicationInfo().sharedLibraryFiles)).list();
                            Log.d(logTag, "appName name is..." + appName);
                            Log.d(logTag, "sPackName name is..." + sPackName);
                            // A package counts as banned only when the database both contains it
                            // and flags it. A banned app also stays in the third-party list.
                            if (database.containsApp(sPackName)) {
                                Log.d(logTag, "exists in db" + sPackName);
                                Log.d(logTag, "exists in db" + database.isAppBanned(sPackName));
                                if(database.isAppBanned(sPackName))
                                 bannedApps.add(new AppEntry(appName, sPackName, appIcon, false));
                            }
                            thirdPartyApps.add(new AppEntry(appName, sPackName, appIcon, false));
                            itemPackages.add(sPackName);
                        } else {
                            Log.d(fakeAppTag, "Component is not found");

                            appName = app.loadLabel(packageManager).toString();
                            ApplicationInfo psn = packageManager.getApplicationInfo(sPackName, 0);
                            appIcon = app.icon;
                            if (database.containsApp(sPackName) && database.isAppBanned(sPackName)) {
                                bannedApps.add(new AppEntry(appName, sPackName, appIcon, false));

                            }
                            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                                    sPackName);
                            // Without an Application class, a package with no launch intent is
                            // counted as hidden and tracked in itemPackages. One that can be
                            // launched joins the third-party list but not itemPackages.
                            if (launchIntent == null) {
                                hiddenApps.add(new AppEntry(appName, sPackName, appIcon, false));
                                itemPackages.add(sPackName);
                            } else
                                thirdPartyApps.add(new AppEntry(appName, sPackName, appIcon, false));
                        }

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        // Each list is sorted by name in place. The assignment hands back the same object.
        hiddenApps = sortAppList(hiddenApps);
        thirdPartyApps = sortAppList(thirdPartyApps);
        systemApps = sortAppList(systemApps);
        bannedApps = sortAppList(bannedApps);
        fakeApps = sortAppList(fakeApps);

        SharedPreferences preferences = getSharedPreferences("mds_login_status_spf",
                MODE_PRIVATE);
        loginSecret = preferences.getString("mds_login_secret", null);
    }

    /**
     * Wipes every key of the named preferences file through the AppData singleton context. apply
     * updates memory at once and writes to disk later.
     */
    public static void clearPreferences(String key) {
        SharedPreferences preferences = AppData.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Called from LoadAppsTask on a worker thread. It appends to appInfoList, which
     * loadAppsInBackground has just cleared. System apps and this app are skipped. An exception in any hash or lookup
     * drops the whole record for that package.
     */
    private ArrayList<Record> fetchAppInfoList() {

        packageManager = getPackageManager();

        int flag = PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_SHARED_LIBRARY_FILES
                | PackageManager.GET_META_DATA;
        List<ApplicationInfo> packs = packageManager.getInstalledApplications(flag);
        // Walks the same packages as initAppLists, but skips system apps entirely and turns each
        // remaining package into one Record.
        for (ApplicationInfo app : packs) {
            //sysapp
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                continue;
            } else { //thirdparty
                try {
                    String sPackName = app.packageName;
                    String sClassName = app.className;

                    if (!sPackName.equals("org.lanrano.updatemkavach")) {
                        // Both branches fill the same fields and differ only in the enabled flag.
                        if (sClassName != null) {
                            String appName = app.loadLabel(packageManager).toString();
                            int sdkInt = Build.VERSION.SDK_INT;

                            String applicationDescription = DebugLog.getAppDescription(sPackName,packageManager);

                            String appSignatureMD5 = getSignatureHash(sPackName, "MD5");
                            String appSignatureSHA1 = getSignatureHash(sPackName, "SHA1");
                            String appSignatureSHA256 = getSignatureHash(sPackName, "SHA256");
                            DebugLog.logValue("Signature for this", appSignatureMD5);
                            DebugLog.logValue("Signature for this", appSignatureSHA1);
                            DebugLog.logValue("Signature for this", appSignatureSHA256);

                            // A second lookup with no flags, read only for lastUpdateTime,
                            // versionName and the version code.
                            PackageInfo pInfo = getPackageManager().getPackageInfo(sPackName, 0);
                            long lastApptUpDatedAt = pInfo.lastUpdateTime;

                            // Record fields are reused as they stand. Author holds the label and
                            // language the package name. Url holds the risk verdict, and name,
                            // code and key hold the MD5, SHA1 and SHA256 signature hashes.
                            // Timestamp holds the last update time, version the version name and
                            // pageCount the version code.
                            Record recordSaveLoad = new Record();
                            recordSaveLoad.setAuthor(appName);
                            recordSaveLoad.setLanguage(sPackName);
                            String verdict = getRiskLevel(sPackName);
                            recordSaveLoad.setUrl(verdict);
                            recordSaveLoad.setDescription(applicationDescription);
                            recordSaveLoad.setName(appSignatureMD5);
                            recordSaveLoad.setCode(appSignatureSHA1);
                            recordSaveLoad.setKey(appSignatureSHA256);
                            recordSaveLoad.setTimestamp(lastApptUpDatedAt);
                            recordSaveLoad.setVersion(pInfo.versionName);
                            // Below API R the int versionCode is read. From R on,
                            // getLongVersionCode is cast to int, which keeps only the low 32 bits:
                            // 4294967301 becomes 5.
                            if (sdkInt < Build.VERSION_CODES.R) {
                                recordSaveLoad.setPageCount(pInfo.versionCode);
                            } else {
                                recordSaveLoad.setPageCount((int) pInfo.getLongVersionCode());
                            }
                            // A package with an Application class is never marked in the enabled
                            // field.
                            recordSaveLoad.setEnabled(false);
                            recordSaveLoad.setMimeType("");
                            recordSaveLoad.setTitle("");
                            recordSaveLoad.setSummary("");
                            recordSaveLoad.setPath(deviceManufacturer);

                            appInfoList.add(recordSaveLoad);
                        } else {
                            // True when the package has neither an Application class nor a launch
                            // intent. This value is stored through setEnabled below.
                            Boolean isFake = false;
                            Log.d(fakeAppTag, "Component is not found");
                            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                                    sPackName);
                            if (launchIntent == null) {
                                isFake = true;
                            }
                            String appName = app.loadLabel(packageManager).toString();
                            int sdkInt = Build.VERSION.SDK_INT;

                            String applicationDescription = DebugLog.getAppDescription(sPackName,packageManager);

                            String appSignatureMD5 = getSignatureHash(sPackName, "MD5");
                            String appSignatureSHA1 = getSignatureHash(sPackName, "SHA1");
                            String appSignatureSHA256 = getSignatureHash(sPackName, "SHA256");
                            DebugLog.logValue("Signature for this", appSignatureMD5);
                            DebugLog.logValue("Signature for this", appSignatureSHA1);
                            DebugLog.logValue("Signature for this", appSignatureSHA256);

                            PackageInfo pInfo = getPackageManager().getPackageInfo(sPackName, 0);
                            long lastApptUpDatedAt = pInfo.lastUpdateTime;

                            Record recordSaveLoad = new Record();
                            recordSaveLoad.setAuthor(appName);
                            recordSaveLoad.setLanguage(sPackName);
                            String verdict = getRiskLevel(sPackName);
                            recordSaveLoad.setUrl(verdict);
                            recordSaveLoad.setDescription(applicationDescription);
                            recordSaveLoad.setName(appSignatureMD5);
                            recordSaveLoad.setCode(appSignatureSHA1);
                            recordSaveLoad.setKey(appSignatureSHA256);
                            recordSaveLoad.setTimestamp(lastApptUpDatedAt);
                            recordSaveLoad.setVersion(pInfo.versionName);
                            if (sdkInt < Build.VERSION_CODES.R) {
                                recordSaveLoad.setPageCount(pInfo.versionCode);
                            } else {
                                recordSaveLoad.setPageCount((int) pInfo.getLongVersionCode());
                            }
                            recordSaveLoad.setEnabled(isFake);
                            recordSaveLoad.setMimeType("");
                            recordSaveLoad.setTitle("");
                            recordSaveLoad.setSummary("");
                            recordSaveLoad.setPath(deviceManufacturer);
                            appInfoList.add(recordSaveLoad);
                        }
                    }
                } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }

        return appInfoList;
    }

    /**
     * Rebuilds the lists at most once per ten seconds, timed by the static lastResetTime. While
     * lastResetTime is still 0, the elapsed time equals the current clock value, far above 10000,
     * so the lists are rebuilt. A call 4000 ms later is skipped.
     */
    private void refreshAppListsIfStale() {
        currentTime = System.currentTimeMillis();
        long timeSinceLastReset = currentTime - lastResetTime;
        if (timeSinceLastReset >= 10000L) {
            lastResetTime = currentTime;
            // Cleared first because initAppLists only appends. Without this step every entry would
            // appear twice.
            systemApps.clear();
            bannedApps.clear();
            hiddenApps.clear();
            thirdPartyApps.clear();
            itemPackages.clear();
            initAppLists();
            Log.d("Reset", "system\t"+systemApps+"\nbanned\t"+bannedApps+"\nuser\t"+thirdPartyApps+"\nhiddem\t"+hiddenApps+"\nfake\t"+fakeApps+"\nusersapp\t"+"\nuseritem\t"+itemPackages);
        }
    }

    /**
     * Moves the fragment host below the status bar plus the theme's action bar height, and lifts
     * the bottom bar above the navigation bar. Example: a 63 px top inset and a 56dp action bar at
     * density 2.625, which is 147 px, give a top margin of 210 px.
     */
    private WindowInsetsCompat applyWindowInsets(View bottomNavigation, View navHostFragment, WindowInsetsCompat insets) {
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        int topPadding = 0;
        TypedValue typedValue = new TypedValue();
        // If the theme has no actionBarSize, the extra top padding stays 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            topPadding = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }

        ViewGroup.MarginLayoutParams navHostParams = (ViewGroup.MarginLayoutParams) navHostFragment.getLayoutParams();
        navHostParams.topMargin = systemBarsInsets.top + topPadding;
        navHostFragment.setLayoutParams(navHostParams);

        if (bottomNavigation != null) {
            bottomNavigation.setPadding(0, 0, 0, systemBarsInsets.bottom);
        }
        // Returning CONSUMED stops the insets from reaching child views, so they are not applied a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The tab last chosen. It is 0 until a tab is picked or onCreate selects the third-party tab,
     * and 0 matches no tab branch in showCurrentFragment.
     */
    private int selectedNavId = 0;
    /**
     * Called from onResume and from the offline refresh path to rebuild the chosen tab with the
     * current lists. Only the third-party and hidden tabs are handled, so the sideloader tab or 0
     * leaves the shown fragment in place.
     */
    private void showCurrentFragment() {

        Log.d("this", "current nav "+selectedNavId);
            Bundle dataBundle = new Bundle();
            if(selectedNavId == R.id.navigation_3rd_party_apps){
                Log.d("this", "current nav :third");
                setTitle(getResources().getText(R.string.title_3rd_party_apps));
                Fragment thirdPartyAppsFragment = new ThirdPartyAppsFragment();
                dataBundle.putParcelableArrayList("data", thirdPartyApps);
                thirdPartyAppsFragment.setArguments(dataBundle);
                replaceFragment(thirdPartyAppsFragment);
            }else if(selectedNavId == R.id.navigation_hidden_apps){
                Log.d("this", "current nav :hidden");
                setTitle(getResources().getText(R.string.title_hidden_apps));
                Fragment hiddenApps_fragment = new Hidden_apps();
                dataBundle.putParcelableArrayList("data", hiddenApps);
                hiddenApps_fragment.setArguments(dataBundle);
                replaceFragment(hiddenApps_fragment);
            }

    }



    /**
     * Sorts the given list in place and returns that same instance. The return is raw-typed, so
     * callers can assign it back to their fields.
     */
    private ArrayList sortAppList(ArrayList<AppEntry> appList) {
        Log.d(logTag, "sortAppList: "+appList);
        appList.sort(new Comparator<AppEntry>() {
            private int compareByLabel(AppEntry appInfo, AppEntry otherAppInfo) {
                // String.compareTo is case-sensitive. 'Zoom' sorts before 'app' because 'Z' (90)
                // is below 'a' (97).
                return appInfo.getName().compareTo(otherAppInfo.getName());
            }

            @Override
            public int compare(AppEntry o1, AppEntry o2) {
                return compareByLabel(o1, o2);
            }
        });
        return appList;
    }

    /**
     * Records the chosen tab in selectedNavId, so onResume, the info dialog and the refresh action
     * act on it. The new fragment gets its list under the key data.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Bundle dataBundle = new Bundle();
        Log.d("asdd", "onNavigationItemSelected");
        Log.d(logTag, "onNavigationItemSelected: "+item.getItemId());
        Fragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_hidden_apps:
                setTitle(getResources().getText(R.string.title_hidden_apps));
                selectedNavId= R.id.navigation_hidden_apps;
                selectedFragment = new Hidden_apps();
                dataBundle.putParcelableArrayList("data", hiddenApps);
                selectedFragment.setArguments(dataBundle);
                break;
            case R.id.navigation_3rd_party_apps:
                selectedNavId= R.id.navigation_3rd_party_apps;
                setTitle(getResources().getText(R.string.title_3rd_party_apps));
                selectedFragment = new ThirdPartyAppsFragment();
                dataBundle.putParcelableArrayList("data", thirdPartyApps);
                selectedFragment.setArguments(dataBundle);
                break;
            case R.id.navigation_sideloader_apps:
                setTitle(getResources().getText(R.string.title_sideloader_apps));
                selectedNavId= R.id.navigation_sideloader_apps;
                selectedFragment = new AdbInstalledAppsFragment();
                dataBundle.putParcelableArrayList("data", sideloaderApps);
                selectedFragment.setArguments(dataBundle);
                break;
        }
        return replaceFragment(selectedFragment);
    }



    /**
     * Shows the hidden list without changing selectedNavId or the title.
     */
    public void showHiddenAppsFragment() {
        Bundle dataBundle = new Bundle();
        Fragment fragment = new Hidden_apps();
        dataBundle.putParcelableArrayList("data", hiddenApps);
        fragment.setArguments(dataBundle);
        replaceFragment(fragment);
    }


    /**
     * Expects the host view to be a FrameLayout. Removing its children clears views left behind
     * before the next fragment is placed.
     */
    public void clearFragmentContainer() {
        FrameLayout container = (FrameLayout) findViewById(R.id.nav_host_fragment);
        container.removeAllViews();
    }

    /**
     * Finishes the activity after the default back handling and empties the host container first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearFragmentContainer();
        finish();
    }

    /**
     * Order matters here. The database must exist before initAppLists runs at the end, and the
     * content view must be set before the action bar and the views are looked up.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // The onboarding session is refreshed before super.onCreate, using the base context.
        this.sessionHelper = new OnboardingHelper(getBaseContext());
        this.sessionHelper.refresh();

        super.onCreate(savedInstanceState);

        this.database = new UserAppsDatabase(this);

        setContentView(R.layout.activity_main_hidden_apps);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.mipmap.mkavach);

        View container = findViewById(R.id.container);
        View navView = findViewById(R.id.nav_view);

        // Insets are applied to the container view, passed in as v. The bottom bar is looked up
        // once, above.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {

            return applyWindowInsets(navView, v, insets);
        });


        deviceManufacturer = Build.MANUFACTURER;

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
        navigation.setOnNavigationItemSelectedListener(this);

        // The preference is written before the tutorial sequence starts.
        if (OnboardingPrefs.shouldShowActivityTutorial(this)) {
            OnboardingPrefs.setActivityTutorialShown(this, false);
            TutorialSequences.showNavigationTutorial(this);
        }

        initialized = true;
        // The intent action picks the starting tab. Any action other than open_banned selects the
        // third-party tab, which onResume then shows through showCurrentFragment. A null action or
        // open_banned leaves the hidden tab.
        Optional<String> action_ = Optional.ofNullable(getIntent().getAction());

        if (action_.isPresent()) {
            String action = action_.get();
            if (action.equalsIgnoreCase("open_banned")) {
                // Banned apps tab is disabled; the hidden apps are shown instead.
                Log.d("Banned App", "Banned app navigation is disabled.");
                showHiddenAppsFragment();
            } else {
                Log.d("default", action);
                selectedNavId= R.id.navigation_3rd_party_apps;
                // setSelectedItemId behaves like tapping the item, so the listener set above,
                // onNavigationItemSelected, runs here too.
                navigation.setSelectedItemId(R.id.navigation_3rd_party_apps);
                showHiddenAppsFragment();

            }
        }else{
            showHiddenAppsFragment();
        }

        // The lists are filled only after the first fragment has received its bundle. onResume
        // follows, and its refresh clears and rebuilds the lists if ten seconds have passed since
        // the last reset.
        initAppLists();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu_bar_hidden_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        ConnectivityManager conMgr = (ConnectivityManager) AppData.getInstance().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String btnTitle = "";
        String btnContent = "";
        Log.d("asdd", "onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.menuInfo_btn:
                // The info text follows selectedNavId. 0 and any other id fall back to the
                // third-party text.
                if (selectedNavId == R.id.navigation_hidden_apps) {
                    btnTitle = (String) getResources().getText(R.string.title_hidden_apps);
                    btnContent = (String) getResources().getText(R.string.nav_hidden_info);
                } else if (selectedNavId == R.id.navigation_sideloader_apps) {
                    btnTitle = (String) getResources().getText(R.string.title_sideloader_apps);
                    btnContent = (String) getResources().getText(R.string.nav_sideloader_info);
                } else {
                    btnTitle = (String) getResources().getText(R.string.title_3rd_party_apps);
                    btnContent = (String) getResources().getText(R.string.nav_third_info);
                }


                LayoutInflater inflater = getLayoutInflater();
                // inflate the custom dialog layout
                View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);


                TextView message = (TextView) dialogView.findViewById(R.id.custom_dialog_txtVW);
                message.setText(btnContent);


                // Not cancelable, so only the OK button closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(btnTitle)
                        .setView(dialogView)
                        .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setIcon(R.drawable.ic_main_info_blue_24).setCancelable(false);

                builder.show();
                break;
            case R.id.menuRefresh_btn:
                // Stored before the task starts, because onPreExecute and finishLoading both use
                // it.
                refreshMenuItem = item;
                Bundle dataBundle = new Bundle();
                    // The task starts if either the active network or the Wi-Fi network reports
                    // connected. Otherwise the current tab is shown again, and a snackbar asks for
                    // a connection at most once per ten seconds, through lastSnackbarTime.
                    if (isNetworkConnected() || netInfo.isConnected()) {
                        loadAppsTask = new LoadAppsTask();
                        loadAppsTask.execute();
                    } else {
                        showCurrentFragment();

                        long timeSinceLastReset = System.currentTimeMillis() - lastSnackbarTime;
                        if (timeSinceLastReset >= 10000L) {
                            Snackbar.make(findViewById(R.id.container),
                                    getResources().getString(R.string.plz_connect_net), Snackbar.LENGTH_SHORT).show();
                            lastSnackbarTime = System.currentTimeMillis();
                        }
                    }

                break;


            // Any other item, including the action bar's up button, clears the host container and
            // finishes the activity.
            default:
                Log.d("tgdfg", "missing fragment actoin");
                clearFragmentContainer();
                finish();
        }

        return true;
    }

    /**
     * Rebuilds stale lists before showing the chosen tab again, so the new fragment gets current
     * data.
     */
    @Override
    protected void onResume() {
        refreshAppListsIfStale();
        showCurrentFragment();
        super.onResume();
    }

    /**
     * The onboarding session is refreshed on every start, not only at creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.sessionHelper.refresh();
    }

    /**
     * cancel(true) interrupts the worker. AsyncTask then runs onCancelled instead of
     * onPostExecute, so the refresh item is not touched after destruction.
     */
    @Override
    protected void onDestroy() {
        if (loadAppsTask != null) {
            loadAppsTask.cancel(true);
        }
        super.onDestroy();
    }


}
