/*
 * Lists the user apps installed from the Play Store that have gone 30 days or more without an
 * update, grouped by age in an expandable list, and lets a row open that app's store page.
 * startAppLoad runs buildAppList on the calling thread, which scans the installed packages, fills
 * the field lists and a fresh groupedApps map, stores the grouped count in shared preferences and
 * returns a JSON summary. AppLoadTask then binds groupedApps to the list on the UI thread and
 * stamps lastLoadTime. Loads start from a background thread in onStart, when the launching intent
 * carries the expected extra, or from the refresh menu item, each gated by the time since
 * lastLoadTime.
 */
package org.lanrano.updatemkavach;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.list.AppUpdateExpandableAdapter;
import app.list.AppUpdateItem;
import util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAppUpdateStatusActivity extends AppCompatActivity {
    /**
     * Flat list of every Play Store user app from the last build, cleared in place at each
     * rebuild; only its size is read when the list is shown.
     */
    ArrayList allApps = new ArrayList();
    int currentAppIconRes;
    ExpandableListView expandableListView;
    /**
     * Label of the most recently resolved installer, written by resolveInstallSource and read by
     * buildAppList right afterwards to keep only Play Store apps.
     */
    private String installSource;
    PackageManager packageManager;
    String TAG = "Demo_AppUpdate";

    ProgressDialog progressDialog;
    private final WebView webView;
    private final boolean enabled = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    NetworkInfo networkInfo;
    ArrayList systemApps = new ArrayList<>();
    ArrayList userApps = new ArrayList<>();
    String currentAppName;
    Drawable currentAppIcon;
    ArrayList appIcons = new ArrayList<>();
    ArrayList oneMonthApps = new ArrayList<>();
    /**
     * Maps each group title to its name-sorted list, in one-, three-, six-month order; it is
     * replaced by a new map on every build and read by showAppList.
     */
    LinkedHashMap groupedApps;
    ArrayList threeMonthApps = new ArrayList<>();
    ArrayList sixMonthApps = new ArrayList<>();
    /**
     * Time of the last successful display, shared by all instances; it starts at 0, so the first
     * load always passes both the 1 second gate in onStart and the 10 second refresh gate.
     */
    public static long lastLoadTime;
    private MenuItem refreshMenuItem;
    private boolean isLoading = false;

    public MainAppUpdateStatusActivity() {
        webView = null;
    }

    /**
     * Sorts the given list in place by app name and returns that same list. String.compareTo is
     * case-sensitive, so "Zoom" sorts before "apple".
     */
    private ArrayList sortApps(ArrayList apps) {
        Log.d(TAG,"sortAppList: " +apps);
        DebugLog.logValue(TAG,"sortAppList",apps);
        apps.sort(new Comparator<AppUpdateItem>() {
            @Override
            public int compare(AppUpdateItem item1, AppUpdateItem item2) {
                String name1 = item1.getAppName();
                String name2 = item2.getAppName();
                return name1.compareTo(name2);
            }
        });
        return apps;
    }

    /**
     * Called only from startAppLoad, on whatever thread calls it. Each installed package is sorted
     * into a system or user record, and each user app also gets install source, version, last
     * update time and three signing-certificate hashes. Play Store apps 30 or more days old go
     * into the age groups. Returns a JSON object holding the record lists under "sysApp" and
     * "usrApp".
     */
    private JSONObject buildAppList() {
        systemApps.clear();
        userApps.clear();
        appIcons.clear();
        // New lists rather than cleared ones, so the adapter still holding the previous lists is
        // not emptied while the rebuild runs.
        oneMonthApps = new ArrayList<>();
        sixMonthApps = new ArrayList<>();
        threeMonthApps = new ArrayList<>();
        allApps.clear();

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        packageManager = getPackageManager();
        String sPackName;
        // MATCH_UNINSTALLED_PACKAGES can include packages that were removed with their data kept;
        // a later lookup that throws NameNotFoundException is caught and that package is skipped.
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.MATCH_UNINSTALLED_PACKAGES);
        AppUpdateItem appUpdateItem, oMonthApp, threeMonthApp, sixMonthApp;
        for (ApplicationInfo app : apps) {
            // Fresh items on every pass, so no list ends up holding the same object twice.
            appUpdateItem = new AppUpdateItem();
            oMonthApp = new AppUpdateItem();
            threeMonthApp = new AppUpdateItem();
            sixMonthApp = new AppUpdateItem();
            JSONObject subJsonObject = new JSONObject();

            try{
                // FLAG_SYSTEM is bit 0, so the masked value is exactly 1 for system apps and 0 for
                // the rest.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    sPackName = app.packageName;
                    // ApplicationInfo.className is the manifest's Application class and is null
                    // when none is declared; system apps without one are only logged, never
                    // recorded.
                    if (app.className != null) {

                        currentAppName = app.loadLabel(packageManager).toString();
                        currentAppIconRes = app.icon;
                        Log.d(TAG, "SystemApp appName name is..." + currentAppName);
                        Log.d(TAG, "SystemApp sPackName name is..." + sPackName);
                        subJsonObject.put("appName", currentAppName);
                        subJsonObject.put("pkgName", sPackName);
                        systemApps.add(subJsonObject);
                    } else {
                        Log.d(TAG, "Component is not found");
                        int appStatus = packageManager.getApplicationEnabledSetting(sPackName);
                        Context con            = getApplicationContext();
                        PackageManager manager = con.getPackageManager();
                        Intent i               = manager.getLaunchIntentForPackage(sPackName);
                        Log.d(TAG, "SystemApp Null PackName name is..." + sPackName);
                        Log.d(TAG, "SystemApp appstatus name is..." + appStatus);
                    }
                } else {
                    String packName = app.packageName;
                    String apkModifiedDate = "";
                    Long lastUpdatedTime = 0L;
                    String versionName = "";
                    String MD5 = "";
                    String SHA1 = "";
                    String SHA256 = "";
                    String lastUpdatedText = "";
                    // Flag 0 asks only for the basic fields, which is enough for lastUpdateTime
                    // and versionName.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(packName, 0);
                    lastUpdatedTime = packageInfo.lastUpdateTime;
                    versionName = packageInfo.versionName;

                    // Formatting both times to dd/MM/yyyy and parsing them back truncates them to
                    // local midnight, so the day count ignores the time of day.
                    String lastUpdatedStr = format.format(lastUpdatedTime);
                    String todayStr = format.format(System.currentTimeMillis());

                    Date today = format.parse(todayStr);
                    Date lastUpdatedDate = format.parse(lastUpdatedStr);
                    long daysSinceUpdate = DebugLog.daysBetween(today, lastUpdatedDate);

                    // Only counts above 1 use the plural: 45 gives "App last updated 45 days ago",
                    // while 0 and 1 give "day ago".
                    if (daysSinceUpdate > 1L) {
                        lastUpdatedText = "App last updated " + daysSinceUpdate + " days ago";
                    } else {
                        lastUpdatedText = "App last updated " + daysSinceUpdate + " day ago";
                    }
                    DebugLog.logDebug("TAG_TEST", lastUpdatedText+"");
                    // The APK file date is only logged, never stored.
                    apkModifiedDate = getApkModifiedDate(packName);
                    DebugLog.logValue(TAG,"lastUpdatedTime "+packName, format.format(lastUpdatedTime));
                    DebugLog.logValue(TAG,"lastUpdatedTime fromdir",apkModifiedDate);
                    // Apps with and without a className are recorded the same way. This branch has
                    // no getApplicationEnabledSetting call.
                    if (app.className != null) {

                        MD5 = getSignatureHash(packName, "MD5");
                        SHA1 = getSignatureHash(packName, "SHA1");
                        SHA256 = getSignatureHash(packName, "SHA256");
                        currentAppName = app.loadLabel(packageManager).toString();
                        currentAppIcon = app.loadIcon(packageManager);

                        Log.d(TAG, "App appName name is..." + currentAppName);
                        Log.d(TAG, "sPackName name is..." + packName);
                        String packageInstaller = getInstallerPackage(packName);
                        // This call sets installSource, which the Play Store checks below read, so
                        // it must come before them.
                        String installerName = resolveInstallSource(packageInstaller); // Map known installers
                        subJsonObject.put("appName", currentAppName);
                        subJsonObject.put("pkgName", packName);
                        subJsonObject.put("installSrc", installerName);
                        subJsonObject.put("updated", lastUpdatedTime);
                        subJsonObject.put("version", packageInfo.versionName);
                        subJsonObject.put("md5", MD5);
                        subJsonObject.put("sha1", SHA1);
                        subJsonObject.put("sha256", SHA256);
                        userApps.add(subJsonObject);
                        appIcons.add(currentAppIcon);
                        // The buckets are 30 to 89 days, 90 to 179, and 180 or more. Younger apps
                        // land in no group.
                        if (daysSinceUpdate >= 30L && daysSinceUpdate < 90L) {
                            oMonthApp.setAppName(currentAppName);
                            oMonthApp.setPackageName(packName);
                            oMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                oneMonthApps.add(oMonthApp);
                            }
                        } else if (daysSinceUpdate >= 90L && daysSinceUpdate < 180L) {
                            threeMonthApp.setAppName(currentAppName);
                            threeMonthApp.setPackageName(packName);
                            threeMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                threeMonthApps.add(threeMonthApp);
                            }
                        } else if (daysSinceUpdate >= 180L) {
                            sixMonthApp.setAppName(currentAppName);
                            sixMonthApp.setPackageName(packName);
                            sixMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                sixMonthApps.add(sixMonthApp);
                            }
                        }

                        appUpdateItem.setAppName(currentAppName);
                        appUpdateItem.setPackageName(packName);
                        appUpdateItem.setIcon(currentAppIcon);
                        appUpdateItem.setVersionName(versionName);
                        appUpdateItem.setLastUpdated(lastUpdatedText);
                        if (installSource.equalsIgnoreCase("PlayStore")) {
                            allApps.add(appUpdateItem);
                        }
                    } else {
                        Log.d(TAG, "Component is not found");
                        int appStatus2 = packageManager.getApplicationEnabledSetting(packName);
                        String packageInstaller = getInstallerPackage(packName);
                        String installerName = resolveInstallSource(packageInstaller); // Map known installers

                        currentAppName = app.loadLabel(packageManager).toString();
                        currentAppIcon = app.loadIcon(packageManager);
                        Log.d(TAG, "Null PackName name is..." + packName);
                        Log.d(TAG, "appstatus name is..." + appStatus2);
                        MD5 = getSignatureHash(packName, "MD5");
                        SHA1 = getSignatureHash(packName, "SHA1");
                        SHA256 = getSignatureHash(packName, "SHA256");

                        subJsonObject.put("appName", currentAppName);
                        subJsonObject.put("pkgName", packName);
                        subJsonObject.put("installSrc", installerName);
                        subJsonObject.put("updated", lastUpdatedTime);
                        subJsonObject.put("version", packageInfo.versionName);
                        subJsonObject.put("md5", MD5);
                        subJsonObject.put("sha1", SHA1);
                        subJsonObject.put("sha256", SHA256);
                        userApps.add(subJsonObject);
                        if (daysSinceUpdate >= 30L && daysSinceUpdate < 90L) {
                            oMonthApp.setAppName(currentAppName);
                            oMonthApp.setPackageName(packName);
                            oMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                oneMonthApps.add(oMonthApp);
                            }
                        } else if (daysSinceUpdate >= 90L && daysSinceUpdate < 180L) {
                            threeMonthApp.setAppName(currentAppName);
                            threeMonthApp.setPackageName(packName);
                            threeMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                threeMonthApps.add(threeMonthApp);
                            }
                        } else if (daysSinceUpdate >= 180L) {
                            sixMonthApp.setAppName(currentAppName);
                            sixMonthApp.setPackageName(packName);
                            sixMonthApp.setIcon(currentAppIcon);
                            if (installSource.equalsIgnoreCase("PlayStore")) {
                                sixMonthApps.add(sixMonthApp);
                            }
                        }

                        appUpdateItem.setAppName(currentAppName);
                        appUpdateItem.setPackageName(packName);
                        appUpdateItem.setIcon(currentAppIcon);
                        appUpdateItem.setVersionName(versionName);
                        appUpdateItem.setLastUpdated(lastUpdatedText);
                        if (installSource.equalsIgnoreCase("PlayStore")) {
                            allApps.add(appUpdateItem);
                        }
                    }
                }
            }catch (PackageManager.NameNotFoundException | JSONException | NoSuchAlgorithmException | ParseException e){
                e.printStackTrace();
            }
        }
        // Each group is sorted by name before it is put into the map, so the adapter receives the
        // lists already ordered.
        oneMonthApps = sortApps(oneMonthApps);
        threeMonthApps = sortApps(threeMonthApps);
        sixMonthApps = sortApps(sixMonthApps);
        // LinkedHashMap keeps insertion order, so the groups show as one, three, then six months.
        // A rebuild fills a new map, so the list already shown keeps its own map and lists.
        groupedApps = new LinkedHashMap<>();
        groupedApps.put(getResources().getString(R.string.past_one_month), oneMonthApps);
        groupedApps.put(getResources().getString(R.string.past_three_month), threeMonthApps);
        groupedApps.put(getResources().getString(R.string.past_six_month), sixMonthApps);


        JSONObject jsonObject = new JSONObject();
        systemApps.clear();


        // The preference file and its key share one name; presence of the key decides whether the
        // file is cleared before the new count is written.
        SharedPreferences READ_UPDATE = getSharedPreferences("main_update_app_spf", MODE_PRIVATE);
        boolean IS_CHECK_UPDATE = READ_UPDATE.contains("main_update_app_spf");
        try {
            if (IS_CHECK_UPDATE) {
                DebugLog.logDebug(TAG,"Creating spf for app update");
                MainHiddenAppsActivity.clearPreferences("main_update_app_spf");
                SharedPreferences.Editor saved_update = getSharedPreferences("main_update_app_spf", MODE_PRIVATE).edit();
                // Stores how many apps fall into the three groups, e.g. 3 + 2 + 5 = 10.
                saved_update.putInt("main_update_app_spf", (oneMonthApps.size() + (threeMonthApps.size() +
                        (sixMonthApps.size()))));
                saved_update.commit();
                saved_update.apply();
            } else {
                DebugLog.logDebug(TAG,"Creating spf for app update no");
                SharedPreferences.Editor saved_update = getSharedPreferences("main_update_app_spf", MODE_PRIVATE).edit();
                saved_update.putInt("main_update_app_spf", (oneMonthApps.size() + (threeMonthApps.size() +
                        (sixMonthApps.size()))));
                saved_update.commit();
                saved_update.apply();
            }
            jsonObject.put("sysApp", systemApps);
            jsonObject.put("usrApp", userApps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, String.valueOf(systemApps));
        Log.d(TAG, String.valueOf(userApps));
        return jsonObject;
    }

    static void triggerRefresh(MainAppUpdateStatusActivity activity) {
        activity.startAppLoad();
    }

    // Hash of the app's signing certificate with the given algorithm (MD5, SHA1 or SHA256)
    private String getSignatureHash(String packageName, String algorithm) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // GET_SIGNATURES fills packageInfo.signatures with the package's signing certificates.
        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        String hash = "";

        // Each pass overwrites hash, so the result is the hash of the last signature in the array;
        // an empty array leaves it as "".
        for (Signature signature : signatures) {
            new StringBuilder().append("Signature : ").append(signature.hashCode());
            // Hash the signature bytes with the requested algorithm
            byte[] signatureBytes = signature.toByteArray();
            hash = DebugLog.hashBytes(signatureBytes, algorithm);
            new StringBuilder()
                    .append("Signature : ")
                    .append(packageName)
                    .append("\t")
                    .append(hash.toLowerCase());
        }
        return hash.toLowerCase();
    }

    private String getInstallerPackage(String packageName) {

        String installerSource = null;
        // Uses the packageManager field, which onCreate and buildAppList set before any call. A
        // null result is mapped to "ADB" by resolveInstallSource.
        installerSource = packageManager.getInstallerPackageName(packageName);
        return installerSource;
    }

    /**
     * Returns the last-modified time of the base APK at sourceDir as dd/MM/yyyy.
     */
    private String getApkModifiedDate(String packageName) {
        PackageManager packageManager = getPackageManager();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            String apkPath = applicationInfo.sourceDir;
            File apkFile = new File(apkPath);
            return sdf.format(apkFile.lastModified());
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback uses Date.toString, not dd/MM/yyyy; the value is only logged, so the
            // mismatch has no effect on the list.
            return new Date(0).toString();
        }
    }

    /**
     * Pads the content view so it clears the system bars. Returning CONSUMED stops the insets from
     * reaching child views, so they are not applied twice.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int extraTopPaddingPx = 0;
        TypedValue tv = new TypedValue();
        // If the theme has no actionBarSize, the extra top padding stays 0.
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            extraTopPaddingPx = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
        }
        // From API 35 the top is padded by the status bar plus the action bar height so content
        // starts below both; on older versions only the bottom is padded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            v.setPadding(0, bars.top + extraTopPaddingPx, 0, bars.bottom);
        } else {
            v.setPadding(0, 0, 0, bars.bottom);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * synchronized keeps the onStart thread and a refresh thread from running buildAppList at once
     * on this instance, since it rewrites shared fields.
     */
    private synchronized void startAppLoad() {
        // buildAppList runs here on the caller's thread, before the task is queued; both callers
        // start this from a new thread, so the package scan stays off the UI thread.
        new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{String.valueOf(this.buildAppList())});
    }

    /**
     * Row button of the update list: opens the Play Store page of the app whose package name the
     * adapter put in the button's tag. Every listed app came from the Play Store.
     */
    public void openPlayStore(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getTag())));
    }

    /**
     * Only finishes the display: the list data is already built when the task is queued, and
     * onPostExecute binds it on the UI thread.
     */
    public class AppLoadTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns null, so onPostExecute receives null and showAppList works from groupedApps, not
         * from the passed JSON.
         */
        protected String runInBackground(String... inputs) {

            return null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // AsyncTask passes the varargs as an Object array, so the cast expects the String
            // array given at execute time.
            return runInBackground((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showAppList((String) o);
        }

        protected void showAppList(String jsonList) {
            super.onPostExecute(jsonList);
            try {
                System.out.println("Size of ....... " + allApps.size());
                // Category titles come from the map keys in insertion order, matching the order
                // the groups were put in.
                List<String> categories = new ArrayList<>(groupedApps.keySet());
                AppUpdateExpandableAdapter listAdapter = new AppUpdateExpandableAdapter(MainAppUpdateStatusActivity.this,
                        categories, groupedApps);
                expandableListView.setAdapter(listAdapter);

                // Only set after the adapter is attached, so a failed display leaves the refresh
                // gates at their previous time.
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps an installer package name to a label and also stores it in installSource. Examples:
     * "com.android.vending" becomes "PlayStore", null or "pc" become "ADB", and any other name is
     * returned unchanged.
     */
    public String resolveInstallSource(String installer) {
        if (Objects.equals(installer, "com.android.vending")) {
            installSource = "PlayStore";
        } else if (Objects.equals(installer, "com.google.android.packageinstaller")) {
            installSource = "Default Package Installer";
        } else if (installer == null || "pc".equals(installer)) {
            installSource = "ADB";
        } else {
            installSource = installer;
        }
        return installSource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        // Starts empty, so showing the list before any build yields zero groups rather than a null
        // map.
        groupedApps = new LinkedHashMap<>();
        setContentView(R.layout.activity_main_app_update);
        this.setTitle(getResources().getString(R.string.app_update));

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The window insets listener is attached to the root content view, so the padding covers
        // the whole layout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), this::applyWindowInsets);

        expandableListView = findViewById(R.id.expandable_list_appUpdt_vw);

        packageManager = this.getPackageManager();
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu_bar_hidden_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuInfo_btn) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_update)
                    .setMessage(getResources().getString(R.string.main_app_update_status_dis))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(R.drawable.ic_main_info_blue_24)
                    .setCancelable(false)
                    .show();
            return true;
        } else if (id == R.id.menuRefresh_btn) {
            // The tapped item is kept in refreshMenuItem.
            refreshMenuItem = item;
            long currentTime = System.currentTimeMillis();

            // Check if refresh is allowed (10 seconds interval)
            if (currentTime - lastLoadTime > 10 * 1000) {
                // A tap within 10 seconds of the last display is ignored without feedback.
                new Thread(this::startAppLoad).start();
            }
            return true;
        } else {
            // Any other item, including the home-as-up arrow enabled in onCreate, closes the
            // activity.
            finish();
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The last two arguments make the dialog indeterminate-free and cancelable, so the back
        // key can close it; the next line stops touches outside from closing it.
        ProgressDialog boot_dialog = ProgressDialog.show(this, getResources().getString(R.string.app_update_dialogbox), getResources().getString(R.string.app_update_dialogbox_dis), false, true);
        boot_dialog.setCanceledOnTouchOutside(false);
        // Runs on every onStart, so coming back to the activity shows the dialog again and may
        // reload.
        new Thread() {
            @Override
            public void run() {
                Intent inttent = getIntent();
                // This local TAG shadows the field; the branch below names the field explicitly.
                String TAG = "notShow";
                Bundle bundlem = inttent.getExtras();
                // Without extras no load happens and the dialog is simply dismissed.
                if (bundlem != null) {
                    // matches needs the whole extra to equal "passupdate", as the pattern has no
                    // special characters.
                    if ((bundlem.getString("key56")).matches("passupdate")) {
                        {
                            // The dialog is dismissed once this check has run, whether or not a
                            // load is triggered.
                            long currentTime = System.currentTimeMillis();

                            // Check if a load is allowed (1 second interval)
                            if (currentTime - lastLoadTime > 1 * 1000) {
                                // Runs the full package scan on this thread, so the dialog stays
                                // up until buildAppList returns.
                                triggerRefresh(MainAppUpdateStatusActivity.this);
                            } else {
                                Log.d(MainAppUpdateStatusActivity.this.TAG, "resend12");
                            }
                        }
                    } else {
                        Log.d(TAG, "Not Show");
                    }
                }
                // Dismissal follows the synchronous scan, but the list itself appears later, when
                // AppLoadTask posts to the UI thread.
                boot_dialog.dismiss();
                Log.d(TAG, "Not Showsd");
            }
        }.start();
    }

}
