/*
 * Measures, for each launchable non-system installed app, how its foreground time and network
 * bytes over the last seven days compare with the seven days before, and stores the percentage
 * changes in static maps sorted from the largest key down. onPreExecute clears those maps and
 * builds the app list on the main thread. doInBackground then runs present-week and past-week
 * passes that fill pairs of maps, followed by comparison passes that read both; the active network
 * type chooses wifi or mobile byte passes. Per-app passes publish package names to advance the
 * progress views, and finishAnalysis notifies the listener when callbacks are enabled.
 */
package app.datausage;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.scan2.AppDetails2;
import app.scan2.AppScanner;
import app.usage.AppUsage;

public class AppDataUsageTask extends AsyncTask {
    /**
     * Number of apps in installedApps, set at the end of onPreExecute and used there as the
     * progress bar's maximum.
     */
    private int maxApps;
    /**
     * Launchable, non-system PackageInfo list that every per-app pass iterates. It is static, so
     * any other instance shares it, and onPreExecute replaces it at the start of each run before
     * any pass reads it.
     */
    public static ArrayList installedApps;
    private PackageManager packageManager;
    /**
     * Like every map declared here, a TreeMap with reverse natural order. Iteration goes from the
     * largest key down, and putting a key that is already present replaces that entry's value.
     */
    public static Map rxBytesMap = new TreeMap(Collections.reverseOrder());
    /**
     * Foreground milliseconds in the last seven days (or since install, if that is later) mapped
     * to the scanned AppDetails2. Only apps whose installer reads "Play Store" go here, and
     * calculateWeeklyTimeUsage fills it.
     */
    public static Map playStoreTimeByMillis = new TreeMap(Collections.reverseOrder());
    public static Map txBytesMap = new TreeMap(Collections.reverseOrder());
    public static Map wifiTimeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Filled by the else branch of calculateWeeklyTimeUsage, so it holds apps whose installer is
     * anything other than "Play Store", keyed by present-week foreground milliseconds.
     */
    public static Map mobileTimeEntries = new TreeMap(Collections.reverseOrder());
    public static Map mobileTimeMap = new TreeMap(Collections.reverseOrder());
    public static Map spikeTimeMap = new TreeMap(Collections.reverseOrder());
    public static Map spikeTimeMapB = new TreeMap(Collections.reverseOrder());
    /**
     * Present-week foreground milliseconds as Long keys, mapped to PackageInfo for Play Store
     * apps. It is written alongside playStorePresentDataMap with the same numbers.
     */
    public static Map playStorePresentTimeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Same as playStorePresentTimeMap, for apps from any other installer.
     */
    public static Map mobilePresentTimeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Foreground milliseconds from the window fourteen to seven days ago, as Long keys, for Play
     * Store apps.
     */
    public static Map playStorePastTimeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Same past-week window for apps from other installers, except that the window starts no
     * earlier than the app's first install.
     */
    public static Map mobilePastTimeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Past-week foreground milliseconds as Double keys. detectDownSpikes reads this map and casts
     * the keys found by findKeyByValue to Double, so they must stay Doubles.
     */
    public static Map playStorePastDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Present-week counterpart of playStorePastDataMap, with Double keys, read by
     * detectDownSpikes.
     */
    public static Map playStorePresentDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Percentage rise in foreground time for Play Store apps, mapped to a one-element list that
     * holds an AppUsage for the package; filled by detectDownSpikes.
     */
    public static TreeMap playStoreRiseMap = new TreeMap(Collections.reverseOrder());
    /**
     * Past-week foreground time as Double keys for apps outside the Play Store group.
     */
    public static Map mobilePastDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Present-week foreground time as Double keys for apps outside the Play Store group.
     */
    public static Map mobilePresentDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Rise percentages for apps outside the Play Store group. detectDownSpikes adds one only when
     * the present time is strictly larger than the past time.
     */
    public static TreeMap nonPlayStoreRiseMap = new TreeMap(Collections.reverseOrder());
    /**
     * Fall percentages in foreground time for Play Store apps, from detectDownSpikes.
     */
    public static TreeMap playStoreFallMap = new TreeMap(Collections.reverseOrder());
    /**
     * Fall percentages in foreground time for apps outside the Play Store group.
     */
    public static TreeMap nonPlayStoreFallMap = new TreeMap(Collections.reverseOrder());
    /**
     * Fall percentages from detectWifiSpikes, which compares the wifi byte totals of the last
     * seven days with those of the week before.
     */
    public static TreeMap spikeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Keyed by the colored tx/rx label string built in collectMobileWeeklyData, with one
     * PackageInfo per label. It is an instance field, so entries build up over the whole pass.
     */
    private HashMap labelMap = new HashMap<String, PackageInfo>();
    /**
     * Running progress, raised by 0.2 for each published package and truncated to int for the bar;
     * updateProgress shows how it reaches maxApps.
     */
    private float progressValue = 0.0f;
    private List appRows = new ArrayList();
    /**
     * Shared by the byte-collection passes. Each query result is stored here, read bucket by
     * bucket and closed before the next app's query replaces it.
     */
    NetworkStats networkStats = null;
    final String mapKey = "map";
    //inputs
    private WeakReference contextRef;
    /**
     * Set by setProgressBar. onPreExecute dereferences it without a null check, so setProgressBar
     * must be called before execute().
     */
    private WeakReference progressBarRef;
    /**
     * Read only in finishAnalysis, inside a try that ignores any exception.
     */
    private WeakReference dialogRef;
    //Callbacks
    private boolean callbackEnabled;
    private ScanListener listener;
    /**
     * Set by setStatusView; updateProgress writes each published package name into it.
     */
    private WeakReference statusTextRef;
    Context context;
    /**
     * System services fetched once in the constructor and used by the background passes.
     * Connectivity gives the active network type, usage stats give foreground time, and network
     * stats give per-uid byte counts.
     */
    ConnectivityManager connectivityManager;
    UsageStatsManager usageStatsManager;
    NetworkStatsManager networkStatsManager;
    LayoutInflater layoutInflater;
    private Boolean initialFlag;
    public static Map wifiPresentTimeMap = new TreeMap(Collections.reverseOrder());
    public static Map wifiSpikeTimeMap = new TreeMap(Collections.reverseOrder());
    public static TreeMap dataListByTx = new TreeMap(Collections.reverseOrder());
    public static TreeMap spikeListMap = new TreeMap(Collections.reverseOrder());
    public static TreeMap wifiSpikeMap = new TreeMap(Collections.reverseOrder());

    /**
     * Wifi bytes (rx plus tx) per app for the window from fourteen to seven days ago.
     * collectWifiWeeklyData fills it with the PackageInfo objects taken straight from
     * installedApps.
     */
    public static Map wifiPastDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Wifi bytes per app over the last seven days, or since install if that is later.
     * collectWifiSevenDayData fills it, and detectWifiSpikes compares it with wifiPastDataMap.
     */
    public static Map wifiPresentDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Mobile bytes per app from fourteen to seven days ago, filled by calculatePastTwoWeekData.
     */
    public static Map mobilePastWeekDataMap = new TreeMap(Collections.reverseOrder());
    /**
     * Mobile bytes per app over the last seven days, filled by collectMobileWeeklyData and
     * compared by detectMobileSpikes.
     */
    public static Map mobilePresentSevenMap = new TreeMap(Collections.reverseOrder());
    public static Map spikeSnapshot = new TreeMap(Collections.reverseOrder());

    /**
     * Rise percentages from detectWifiSpikes, each mapped to a one-element AppUsage list.
     */
    public static TreeMap spikeUpMap = new TreeMap(Collections.reverseOrder());
    /**
     * Rise percentages from detectMobileSpikes.
     */
    public static TreeMap mobileSpikeMap = new TreeMap(Collections.reverseOrder());
    /**
     * Fall percentages from detectMobileSpikes.
     */
    public static TreeMap mobileDownSpikeData = new TreeMap(Collections.reverseOrder());
    static String TAG = "AppScannerTask";


    /**
     * Stores the context weakly and fetches the three system services at once. The context must be
     * an AppCompatActivity, because otherwise the cast for getLayoutInflater throws
     * ClassCastException.
     */
    public AppDataUsageTask(Context context, boolean initialProcess) {
        //Store the input variables
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        this.networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        this.layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
        this.initialFlag = initialProcess;
        this.callbackEnabled = callbackEnabled;
        this.listener = listener;
        this.context = context;
    }

    //Set the progress output view (if any)
    public void setProgressBar(ProgressBar progressBar) {
        // Only a weak reference is kept; once the bar is collected, updateProgress's try fails and
        // progress stops showing without an error.
        this.progressBarRef = new WeakReference(progressBar);
    }

    public void setStatusView(TextView statusView) {
        // Kept weakly like the progress bar. If this is never set, updateProgress fails at
        // setText, its first statement, and the bar is not advanced either, because the increment
        // sits later in the same try.
        this.statusTextRef = new WeakReference(statusView);
    }


    /**
     * Same setup as the two-argument constructor, plus the callback flag and listener that
     * finishAnalysis uses. callbackEnabled is a Boolean here, so passing null throws a
     * NullPointerException when it is unboxed into the boolean field.
     */
    public AppDataUsageTask(Context context, boolean initialProcess, Boolean callbackEnabled, ScanListener listener) {
        //Store the input variables
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        this.networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        this.layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
        this.initialFlag = initialProcess;
        this.callbackEnabled = callbackEnabled;
        this.listener = listener;
        this.context = context;
    }

    //--------------mobile data analysis------------------------

    //get all the application with data usage consumes
    private void calculatePastTwoWeekData() {
        // Collects each app's mobile-network bytes for the window from fourteen days ago to seven
        // days ago into mobilePastWeekDataMap. detectMobileSpikes later compares that map with the
        // last seven days.
        Log.d(TAG, "analysis: ");

        //Add -14 days to the current date
        Calendar cal = new GregorianCalendar();
        // Calendar.add with DAY_OF_YEAR moves the date by whole days across month and year ends;
        // time1 is the window start.
        cal.add(Calendar.DAY_OF_YEAR, -14);
        Date pastTwoWeek = cal.getTime();

        Log.d(TAG, "14 days ago date" + pastTwoWeek);

        long time1 = pastTwoWeek.getTime();
        Log.d(TAG, "in millis" + (System.currentTimeMillis() - time1) + " Current time: " + System.currentTimeMillis());


        Calendar cal2 = new GregorianCalendar();
        // time2, seven days ago, is the window end, so the window covers the week before the last
        // seven days.
        cal2.add(Calendar.DAY_OF_YEAR, -7);
        Date oneWeekAgo = cal2.getTime();

        Log.d(TAG, "two months ago" + oneWeekAgo);

        long time2 = oneWeekAgo.getTime();

        Log.d(TAG, "in millis" + (System.currentTimeMillis() - time2) + " Current time: " + System.currentTimeMillis());

        // installedApps must already be filled by onPreExecute; the cast is unchecked because the
        // list is raw.
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            // The scan result is used here only for the uid passed to the query.
            AppDetails2 appDetails2 = new AppScanner((Context) this.contextRef.get(), packageManager, packageInfo).scan();

//            ----------------------------past week data----------------------

            try {
                // Per-uid query on the mobile network type with a null subscriber id. On failure
                // the app is logged, still counts one progress step, and the loop moves on to the
                // next app.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null,
                        time1, time2, appDetails2.getPackageInfo().applicationInfo.uid);
            } catch (Exception e) {
                Log.d(TAG, "network stats query failed" + e);
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            int uniqueId = bucket.getUid();
            Log.d(TAG, "uniqueId" + uniqueId);

            // The first bucket is read before the loop so that its bytes seed rx and tx; each
            // further bucket adds to them.
            networkStats.getNextBucket(bucket);

            long uid = bucket.getUid();
            Log.d(TAG, "UID asdfghjkl" + uid);
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            // add the remaining buckets of the query
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                rx += bucket.getRxBytes();
                tx += bucket.getTxBytes();
            }
            // Closed once the totals are taken, before the shared networkStats field is replaced
            // for the next app.
            networkStats.close();
            // rx / 1024 is long division, so rxKb holds whole kilobytes: 1,500 bytes give 1.0 and
            // 1,000 bytes give 0.0. The MB and GB values derived from it keep fractions.
            double rxKb = rx / (1024);
            if (rxKb < 1024) {
                Log.d(TAG, "total byte" + rxKb + "KB");
            }

            double rxMb = rxKb / 1024;
            if (rxMb < 1024) {
                Log.d(TAG, "total byte" + rxMb + "MB");
            }

            double rxGb = rxMb / 1024;
            if (rxGb < 1024) {
                Log.d(TAG, "total byte" + rxGb + "GB");
            }

            double txKb = tx / (1024);
            if (txKb < 1024) {
                Log.d(TAG, "total byte" + txKb + "KB");
            }

            double txMb = txKb / 1024;
            if (txMb < 1024) {
                Log.d(TAG, "total byte" + txMb + "MB");
            }

            double txGb = txMb / 1024;
            if (txGb < 1024) {
                Log.d(TAG, "total byte" + txGb + "GB");
            }

            Log.d(TAG, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            // total is the exact byte sum used as the map key. Unlike rxKb it is not truncated, so
            // 1,500 plus 600 bytes give 2,100.0.
            double total = rx + tx;
            Log.d("total", "total" + total);
            if (total < 1024) {
                Log.d(TAG, "total byte%.02f" + total + "Bytes");
            }

            // The total's KB, MB and GB values are only logged; 2,100 bytes give about 2.05 KB.
            double totalKb = total / 1024;
            if (totalKb < 1024) {
                Log.d(TAG, "total byte" + totalKb + "KB");
            }

            double totalMb = totalKb / 1024;
            if (totalMb < 1024) {
                Log.d(TAG, "total byte" + totalMb + "MB");
            }

            double totalGb = totalMb / 1024;
            if (totalGb < 1024) {
                Log.d(TAG, "total byte" + totalGb + "GB");
            }
            // An app is kept when either direction reaches 0.01 MB. With whole-kilobyte
            // truncation, 11,000 rx bytes give 10 KB, about 0.0098 MB, and 9,000 tx bytes give 8
            // KB, so that app is skipped. 11,264 rx bytes give 11 KB, about 0.0107 MB, and would
            // keep it.
            if (rxMb < 0.01 && txMb < 0.01) {

            } else {
                // Keys are byte totals, so two apps with the same total replace each other. The
                // value is the installedApps PackageInfo, which lets detectMobileSpikes match it
                // against mobilePresentSevenMap.
                mobilePastWeekDataMap.put(total, packageInfo);
                Log.d(TAG, "mobileWeeklyDataAnalysis:past week " + totalMb + " " + packageInfo.packageName);
            }
            // One progress step per app, on the success path as on the failure path above.
            publishProgress(new String[]{packageInfo.packageName});
        }
        Log.d(TAG, "pastWeekDataMap" + mobilePastWeekDataMap);
    }

    //-----------------calculate weekly time usage----------------

    private void calculatePastWeekTimeUsage() {
        // Splits apps by installer. For Play Store apps, foreground time is summed from fourteen
        // to seven days ago; for the rest, the window starts at the later of fourteen days ago and
        // first install. Results go into the past-week maps that detectDownSpikes reads.
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {

            try {
                // The scan is inside the try, so a null installer or a missing usage entry throws
                // NullPointerException, which the catch turns into a skip. Other exception types
                // leave the method and end runAnalysis's try, so the remaining passes do not run.
                AppDetails2 appDetails2 = new AppScanner((Context) this.contextRef.get(), packageManager, packageInfo).scan();

                if (appDetails2.getInstaller().equals("Play Store")) {

                    Log.d(TAG, "CalculatePastWeekTimeUsage: play store application " + appDetails2.getAppName());

                    Calendar cal = new GregorianCalendar();
                    // DAY_OF_MONTH and DAY_OF_YEAR give the same result with add, since both shift
                    // the date by whole days.
                    cal.add(Calendar.DAY_OF_MONTH, -7);
                    Log.d(TAG, "before 6 month date" + cal);

                    Date oneWeekAgo = cal.getTime();
                    Log.d(TAG, "sevendaysago.........." + oneWeekAgo + " package" + packageInfo.packageName);
                    long weeklyForMillis = oneWeekAgo.getTime();

                    Calendar cal2 = new GregorianCalendar();
                    cal2.add(Calendar.DAY_OF_YEAR, -14);
                    Date pastWeek = cal2.getTime();

                    long time2 = pastWeek.getTime();

                    // Stats are aggregated per package over the window, and the result is looked
                    // up by package name below.
                    Map queryUsageStats =
                            usageStatsManager.queryAndAggregateUsageStats(time2, weeklyForMillis);

                    UsageStats usageStats = (UsageStats) queryUsageStats.get(appDetails2.getPackageName());

                    // If the package has no entry, usageStats is null and this call throws
                    // NullPointerException, which skips the app.
                    long totalTimeInForeground = usageStats.getTotalTimeInForeground();

                    Log.d(TAG, "time usage past week " + totalTimeInForeground + "package name" + appDetails2.getAppName());
                    // Split for logging only, and hours wrap at 24: 90,061,000 ms (25 h 1 min 1 s)
                    // logs as 1:1:1.
                    int minutes = (int) (totalTimeInForeground / 60000L % 60L);

                    int seconds = (int) (totalTimeInForeground / 1000L) % 60;

                    int hours = (int) (totalTimeInForeground / 3600000L % 24L);


                    Log.d(TAG, "time usage insec" + totalTimeInForeground + ":" + hours + ":" + minutes + ":" + seconds + ":" + packageInfo.packageName);


                    // The string round trip turns the long into an equal double: 5,000 becomes
                    // "5000" and then 5000.0, the Double key for the data map.
                    String data = String.valueOf(totalTimeInForeground);
                    // An app is skipped when it was used for less than one second in all.
                    if (totalTimeInForeground / 1000L == 0) {

                    } else {
                        Log.d(TAG, "CalculatePastWeekTimeUsage: Analysis" + Double.parseDouble(data) + "----------package Info" + appDetails2.getAppName());
                        Log.d(TAG, "past week data analysis" + totalTimeInForeground + "application name" + appDetails2.getAppName());
                        // Both maps get the same number, once as a Double key and once as a Long
                        // key. Apps with equal totals replace each other in both.
                        playStorePastDataMap.put(Double.parseDouble(data), appDetails2.getPackageInfo());
                        playStorePastTimeMap.put(totalTimeInForeground, appDetails2.getPackageInfo());
                    }
                } else {
                    Calendar cal = new GregorianCalendar();
                    cal.add(Calendar.DAY_OF_MONTH, -7);
                    Log.d(TAG, "before 6 month date" + cal);

                    Date oneWeekAgo = cal.getTime();
                    Log.d(TAG, "sevendaysago.........." + oneWeekAgo + " package" + packageInfo.packageName);
                    long weeklyForMillis = oneWeekAgo.getTime();

                    Calendar cal2 = new GregorianCalendar();
                    cal2.add(Calendar.DAY_OF_MONTH, -14);
                    Date pastWeek = cal2.getTime();

                    long time2 = pastWeek.getTime();

                    Map queryUsageStats =
                            usageStatsManager.queryAndAggregateUsageStats(Math.max(time2, appDetails2.getPackageInfo().firstInstallTime), weeklyForMillis);

                    UsageStats usageStats = (UsageStats) queryUsageStats.get(appDetails2.getPackageName());
                    long totalTimeInForeground = usageStats.getTotalTimeInForeground();

                    Log.d(TAG, "time usage" + totalTimeInForeground + "package name" + appDetails2.getAppName());
                    int minutes = (int) (totalTimeInForeground / 60000L % 60L);

                    int seconds = (int) (totalTimeInForeground / 1000L) % 60;

                    int hours = (int) (totalTimeInForeground / 3600000L % 24L);


                    Log.d(TAG, "time usage insec" + totalTimeInForeground + ":" + hours + ":" + minutes + ":" + seconds + ":" + packageInfo.packageName);

                    String data = String.valueOf(totalTimeInForeground);
                    if (totalTimeInForeground / 1000L == 0) {

                    } else {
                        Log.d(TAG, "past week data analysis mobile" + totalTimeInForeground + "application name" + appDetails2.getAppName());
                        mobilePastDataMap.put(Double.parseDouble(data), appDetails2.getPackageInfo());
                        mobilePastTimeMap.put(totalTimeInForeground, appDetails2.getPackageInfo());
                    }
                }
            } catch (NullPointerException npe) {
            }
            // Published after the try, so apps that were skipped still count toward progress.
            publishProgress(new String[]{packageInfo.packageName});
        }
        Log.d(TAG, "CalculatePastWeekTimeUsage: past week application list " + playStorePastDataMap);
    }


    //----------------------------wifi weekly sevendays connected data analysis--------------------

    private void collectWifiWeeklyData() {
        // Wifi counterpart of calculatePastTwoWeekData. It sums each app's wifi bytes from
        // fourteen to seven days ago into wifiPastDataMap, using the PackageInfo from
        // installedApps directly.
        Log.d(TAG, "analysis: ");

        //Add -14 days to the current date
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.DAY_OF_YEAR, -14);
        Date pastTwoWeek = cal.getTime();

        Log.d(TAG, "14 days ago date" + pastTwoWeek);

        long time1 = pastTwoWeek.getTime();
        Log.d(TAG, "in millis" + (System.currentTimeMillis() - time1) + " Current time: " + System.currentTimeMillis());


        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.DAY_OF_MONTH, -7);
        Date oneWeekAgo = cal2.getTime();

        Log.d(TAG, "two months ago" + oneWeekAgo);

        long time2 = oneWeekAgo.getTime();

        Log.d(TAG, "in millis" + (System.currentTimeMillis() - time2) + " Current time: " + System.currentTimeMillis());


        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            new AppScanner((Context) this.contextRef.get(), packageManager, packageInfo).scan();

//            ----------------------------past week data----------------------


            try {
                // The query type is wifi. As in the mobile pass, a failure is logged, counts as a
                // progress step and continues with the next app.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null,
                        time1, time2, packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                Log.d(TAG, "network stats query failed" + e);
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            int uniqueId = bucket.getUid();
            Log.d(TAG, "uniqueId" + uniqueId);

            networkStats.getNextBucket(bucket);

            long uid = bucket.getUid();
            Log.d(TAG, "UID asdfghjkl" + uid);
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            // add the remaining buckets of the query
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                rx += bucket.getRxBytes();
                tx += bucket.getTxBytes();
            }
            networkStats.close();
            // Same whole-kilobyte truncation as the mobile passes: 2,047 bytes give 1.0.
            double rxKb = rx / 1024;
            if (rxKb < 1024) {
                Log.d(TAG, "total byte" + rxKb + "KB");
            }

            double rxMb = rxKb / 1024;
            if (rxMb < 1024) {
                Log.d(TAG, "total byte" + rxMb + "MB");
            }

            double rxGb = rxMb / 1024;
            if (rxGb < 1024) {
                Log.d(TAG, "total byte" + rxGb + "GB");
            }

            double txKb = tx / 1024;
            if (txKb < 1024) {
                Log.d(TAG, "total byte" + txKb + "KB");
            }

            double txMb = txKb / 1024;
            if (txMb < 1024) {
                Log.d(TAG, "total byte" + txMb + "MB");
            }

            double txGb = txMb / 1024;
            if (txGb < 1024) {
                Log.d(TAG, "total byte" + txGb + "GB");
            }

            Log.d(TAG, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double total = rx + tx;
            Log.d("total", "total" + total);
            if (total < 1024) {
                Log.d(TAG, "total byte%.02f" + total + "Bytes");
            }

            double totalKb = total / 1024;
            if (totalKb < 1024) {
                Log.d(TAG, "total byte" + totalKb + "KB");
            }

            double totalMb = totalKb / 1024;
            if (totalMb < 1024) {
                Log.d(TAG, "total byte" + totalMb + "MB");
            }

            double totalGb = totalMb / 1024;
            if (totalGb < 1024) {
                Log.d(TAG, "total byte" + totalGb + "GB");
            }
            // Same 0.01 MB rule as the mobile pass, where at least one direction must reach it.
            if (rxMb < 0.01 && txMb < 0.01) {

            } else {
                // Storing the installedApps PackageInfo itself lets detectWifiSpikes find the same
                // object in wifiPresentDataMap.
                wifiPastDataMap.put(total, packageInfo);
            }
            publishProgress(new String[]{packageInfo.packageName});
        }
        Log.d(TAG, "pastWeekDataMap" + wifiPastDataMap);
    }

    //-----------------calculate weekly time usage----------------

    private void calculateWeeklyTimeUsage() {
        // Present-week counterpart of calculatePastWeekTimeUsage. For every app, foreground time
        // from the later of seven days ago and first install up to now goes into three maps for
        // its installer group. runAnalysis calls it first, and detectDownSpikes later compares its
        // Double-keyed maps with the past-week ones.
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            try {
                AppDetails2 appDetails2 = new AppScanner((Context) this.contextRef.get(), packageManager, packageInfo).scan();

                if (appDetails2.getInstaller().equals("Play Store")) {
                    Calendar cal = new GregorianCalendar();
                    cal.add(Calendar.DAY_OF_MONTH, -7);
                    Log.d(TAG, "before 6 month date" + cal);

                    Date oneWeekAgo = cal.getTime();
                    Log.d(TAG, "sevendaysago.........." + oneWeekAgo + " package" + packageInfo.packageName);
                    long time = oneWeekAgo.getTime();
                    // Unlike the past-week Play Store branch, both branches here clamp the start
                    // to the first install.
                    Map queryUsageStats =
                            usageStatsManager.queryAndAggregateUsageStats(Math.max(time, appDetails2.getPackageInfo().firstInstallTime), System.currentTimeMillis());

                    UsageStats usageStats = (UsageStats) queryUsageStats.get(appDetails2.getPackageName());
                    // A missing entry makes usageStats null and ends this app's work through the
                    // NullPointerException catch.
                    long totalTimeInForeground = usageStats.getTotalTimeInForeground();

                    Log.d(TAG, "time usage present week" + totalTimeInForeground + "package name" + appDetails2.getAppName());
                    int minutes = (int) (totalTimeInForeground / 60000L % 60L);

                    int seconds = (int) (totalTimeInForeground / 1000L) % 60;

                    int hours = (int) (totalTimeInForeground / 3600000L % 24L);


                    Log.d(TAG, "time usage insec" + totalTimeInForeground + ":" + hours + ":" + minutes + ":" + seconds + ":" + packageInfo.packageName);

                    // Same string round trip as in the past-week pass, so the Double key equals
                    // the Long key numerically.
                    String data = String.valueOf(totalTimeInForeground);
                    if (totalTimeInForeground / 1000L == 0) {

                    } else {
                        // The same total keys all three maps: AppDetails2 goes into
                        // playStoreTimeByMillis, and PackageInfo goes into the other two.
                        playStoreTimeByMillis.put(totalTimeInForeground, appDetails2);
                        playStorePresentTimeMap.put(totalTimeInForeground, appDetails2.getPackageInfo());
                        playStorePresentDataMap.put(Double.parseDouble(data), appDetails2.getPackageInfo());
                    }
                } else {
                    Calendar cal = new GregorianCalendar();
                    cal.add(Calendar.DAY_OF_MONTH, -7);
                    Log.d(TAG, "before 6 month date" + cal);

                    Date oneWeekAgo = cal.getTime();
                    Log.d(TAG, "sevendaysago.........." + oneWeekAgo + " package" + packageInfo.packageName);
                    long time = oneWeekAgo.getTime();
                    Map queryUsageStats =
                            usageStatsManager.queryAndAggregateUsageStats(Math.max(time, appDetails2.getPackageInfo().firstInstallTime), System.currentTimeMillis());

                    UsageStats usageStats = (UsageStats) queryUsageStats.get(appDetails2.getPackageName());
                    long totalTimeInForeground = usageStats.getTotalTimeInForeground();

                    Log.d(TAG, "time usage" + totalTimeInForeground + "package name" + appDetails2.getAppName());
                    int minutes = (int) (totalTimeInForeground / 60000L % 60L);

                    int seconds = (int) (totalTimeInForeground / 1000L) % 60;

                    int hours = (int) (totalTimeInForeground / 3600000L % 24L);


                    Log.d(TAG, "time usage insec" + totalTimeInForeground + ":" + hours + ":" + minutes + ":" + seconds + ":" + packageInfo.packageName);

                    String data = String.valueOf(totalTimeInForeground);
                    if (totalTimeInForeground / 1000L == 0) {

                    } else {
                        // These three maps hold every app outside the "Play Store" group, whatever
                        // network it used.
                        mobileTimeEntries.put(totalTimeInForeground, appDetails2);
                        mobilePresentTimeMap.put(totalTimeInForeground, appDetails2.getPackageInfo());
                        mobilePresentDataMap.put(Double.parseDouble(data), appDetails2.getPackageInfo());
                    }
                }
            } catch (NullPointerException npe) {
            }
            // Each app gives exactly one progress step from this pass, whether or not it was
            // stored.
            publishProgress(new String[]{packageInfo.packageName});
        }
        Log.d(TAG, "calculateWeeklyTimeUsage: past week application list" + playStorePresentDataMap);
    }


    //--------------mobile data analysis------------------------

    //get all the application with data usage consumes
    private void collectMobileWeeklyData() {
        // Sums each app's mobile bytes over the last seven days (or since install, if later) into
        // mobilePresentSevenMap and dataListByTx, and records a colored tx/rx label per app in
        // labelMap. runAnalysis runs it before calculatePastTwoWeekData and detectMobileSpikes.
        List wifiApplicationList = new ArrayList();
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.DAY_OF_YEAR, -7);
        Date pastWeek = cal2.getTime();

        Log.d(TAG, "two months ago" + pastWeek);

        long time2 = pastWeek.getTime();
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            long firstInstalledTime = packageInfo.firstInstallTime;
            try {
                // The start is the later of seven days ago and first install, and the end is now.
                // firstInstallTime comes from the PackageInfo held in installedApps.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null,
                        Math.max(time2, firstInstalledTime), System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                Log.d(TAG, "network stats query failed" + e);
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            int bucketId = bucket.getUid();
            Log.d(TAG, "connectedTOMobileSeven: uniquid" + bucketId);

            networkStats.getNextBucket(bucket);

            long uid = bucket.getUid();
            Log.d(TAG, "UID asdfghjkl" + uid);
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            // add the remaining buckets of the query
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                rx += bucket.getRxBytes();
                tx += bucket.getTxBytes();
            }
            networkStats.close();
            // Whole-kilobyte truncation, as in the past-week pass.
            double rxKb = rx / (1024);
            if (rxKb < 1024) {
                Log.d(TAG, "total byte" + rxKb + "KB");
            }

            double rxMb = rxKb / 1024;
            if (rxMb < 1024) {
                Log.d(TAG, "total byte" + rxMb + "MB");
            }

            double rxGb = rxMb / 1024;
            if (rxGb < 1024) {
                Log.d(TAG, "total byte" + rxGb + "GB");
            }

            double txKb = tx / (1024);
            if (txKb < 1024) {
                Log.d(TAG, "total byte" + txKb + "KB");
            }

            double txMb = txKb / 1024;
            if (txMb < 1024) {
                Log.d(TAG, "total byte" + txMb + "MB");
            }

            double txGb = txMb / 1024;
            if (txGb < 1024) {
                Log.d(TAG, "total byte" + txGb + "GB");
            }

            Log.d(TAG, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double total = rx + tx;
            Log.d("total", "total" + total);
            if (total < 1024) {
                Log.d(TAG, "total byte%.02f" + total + "Bytes");
            }

            double totalKb = total / 1024;
            if (totalKb < 1024) {
                Log.d(TAG, "total byte" + totalKb + "KB");
            }

            double totalMb = totalKb / 1024;
            if (totalMb < 1024) {
                Log.d(TAG, "total byte" + totalMb + "MB");
            }

            double totalGb = totalMb / 1024;
            if (totalGb < 1024) {
                Log.d(TAG, "total byte" + totalGb + "GB");
            }

            // String.format uses the default locale. colorize wraps the text in a font tag, so
            // with a dot separator txMb 1.5 gives "<font color= #9dc183 >1.50 MB </font>", with
            // the color string inserted as given, spaces included.
            String txLabel = String.format("%.2f", (txMb)) + " MB ";
            txLabel = colorize(txLabel, " #9dc183 ");

            String rxLabel = String.format("%.2f", (rxMb)) + " MB ";
            rxLabel = colorize(rxLabel, "#fec47f ");

            wifiApplicationList.add(String.format("%.2f", (txMb)) + " MB "
                    + String.format("%.2f", (rxMb)) + " MB " + packageInfo);

            // The key joins the tx and rx labels with a <br> tag. Two apps with the same rounded
            // tx and rx values share a key, and the later one replaces the earlier.
            labelMap.put(txLabel + " <br> " + rxLabel, packageInfo);

            Collections.sort(wifiApplicationList, Collections.reverseOrder());

            // values() is a live view of labelMap, so removing through its iterator removes the
            // whole entry from labelMap.
            Collection values = labelMap.values();

            // drop packages that appear more than once among the labels
            for (Iterator iter = values.iterator(); iter.hasNext(); ) {
                // The frequency is counted on the live view. Of two labels for one package, the
                // first one visited is removed, after which the other has a count of 1 and stays.
                if (Collections.frequency(values, iter.next()) > 1)
                    iter.remove();
            }

            // Apps under 0.01 MB in both directions are left out of dataListByTx and
            // mobilePresentSevenMap, but still get a label above.
            if (rxMb < 0.01 && txMb < 0.01) {

            } else {
                List usageEntry = new ArrayList();
                // The AppUsage is built from rxMb, while txMb becomes its key in dataListByTx.
                AppUsage appUsage = new AppUsage(rxMb, packageInfo);
                usageEntry.add(appUsage);
                // Keyed by txMb, with a one-element list per key. Apps with the same txMb
                // replace each other, and wifi and mobile passes write into the same static map.
                dataListByTx.put(txMb, usageEntry);

                // Keyed by byte total, so equal totals replace each other. The PackageInfo is the
                // installedApps object that detectMobileSpikes matches against
                // mobilePastWeekDataMap.
                mobilePresentSevenMap.put(total, packageInfo);
                Log.d(TAG, "connectedTOMobileSeven: present " + totalMb + " " + packageInfo.packageName);
            }

            Iterator it = wifiSpikeMap.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
            }

            // One progress step per app, as on the failure path above.
            publishProgress(new String[]{packageInfo.packageName});
        }

    }

    // get all the application with data usage consumes
    private void collectWifiSevenDayData() {
        // Wifi counterpart of collectMobileWeeklyData without the labels. Wifi bytes for the last
        // seven days go into wifiPresentDataMap and dataListByTx.
        Log.d(TAG, "connectedTOWifiSeven: ");
        List wifiApplicationList = new ArrayList();
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.DAY_OF_YEAR, -7);
        Date pastWeek = cal2.getTime();

        Log.d(TAG, "two months ago" + pastWeek);

        long time2 = pastWeek.getTime();
        Log.d(TAG, "in millis seven" + (System.currentTimeMillis() - time2) + " Current time: " + System.currentTimeMillis());
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            int uniqueIdsadd = packageInfo.applicationInfo.uid;
            Log.d(TAG, "uniqueIdsadd" + uniqueIdsadd);
            long firstInstalledTime;
            try {
                // firstInstallTime comes from a fresh getPackageInfo lookup. If the package is
                // gone, the NameNotFoundException is caught together with query failures, and the
                // app is skipped after its progress step.
                PackageInfo info = packageManager.getPackageInfo(packageInfo.packageName, 0);
                firstInstalledTime = info.firstInstallTime;
                Log.d(TAG, "first time installed" + Math.max(time2, firstInstalledTime));
                // The window runs from the later of seven days ago and first install up to now, so
                // an app installed three days ago is measured over those three days only.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null,
                        Math.max(time2, firstInstalledTime), System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                Log.d(TAG, "network stats query failed" + e);
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            int uniqueId = bucket.getUid();
            Log.d(TAG, "uniqueId" + uniqueId);
            Log.d(TAG, "connectedTOWifiSeven: uniqueId" + uniqueId);

            networkStats.getNextBucket(bucket);

            long uid = bucket.getUid();
            Log.d(TAG, "UID asdfghjkl" + uid);
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            // add the remaining buckets of the query
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                rx += bucket.getRxBytes();
                tx += bucket.getTxBytes();
            }
            networkStats.close();
            // Whole kilobytes again, so the 0.01 MB test below behaves as in the other byte
            // passes.
            double rxKb = rx / (1024);
            if (rxKb < 1024) {
                Log.d(TAG, "total byte" + rxKb + "KB");
            }

            double rxMb = rxKb / 1024;
            if (rxMb < 1024) {
                Log.d(TAG, "total byte" + rxMb + "MB");
            }

            double rxGb = rxMb / 1024;
            if (rxGb < 1024) {
                Log.d(TAG, "total byte" + rxGb + "GB");
            }

            double txKb = tx / (1024);
            if (txKb < 1024) {
                Log.d(TAG, "total byte" + txKb + "KB");
            }

            double txMb = txKb / 1024;
            if (txMb < 1024) {
                Log.d(TAG, "total byte" + txMb + "MB");
            }

            double txGb = txMb / 1024;
            if (txGb < 1024) {
                Log.d(TAG, "total byte" + txGb + "GB");
            }

            Log.d(TAG, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double total = rx + tx;
            Log.d("total", "total" + total);
            if (total < 1024) {
                Log.d(TAG, "total byte%.02f" + total + "Bytes");
            }

            double totalKb = total / 1024;
            if (totalKb < 1024) {
                Log.d(TAG, "total byte" + totalKb + "KB");
            }

            double totalMb = totalKb / 1024;
            if (totalMb < 1024) {
                Log.d(TAG, "total byte" + totalMb + "MB");
            }

            double totalGb = totalMb / 1024;
            if (totalGb < 1024) {
                Log.d(TAG, "total byte" + totalGb + "GB");
            }

            String txLabel = String.format("%.2f", (txMb)) + " MB ";
            txLabel = colorize(txLabel, " #9dc183 ");

            String rxLabel = String.format("%.2f", (rxMb)) + " MB ";
            rxLabel = colorize(rxLabel, "#fec47f ");

            wifiApplicationList.add(String.format("%.2f", (txMb)) + " MB "
                    + String.format("%.2f", (rxMb)) + " MB " + packageInfo);

            // Apps dropped here are absent from wifiPresentDataMap, so detectWifiSpikes never
            // compares them.
            if (rxMb < 0.01 && txMb < 0.01) {

            } else {
                List usageEntry = new ArrayList();
                AppUsage appUsage = new AppUsage(rxMb, packageInfo);
                usageEntry.add(appUsage);
                // Writes into the same dataListByTx as the mobile pass. Only one of the two runs
                // in a single analysis, chosen by the active network type.
                dataListByTx.put(txMb, usageEntry);
                // This PackageInfo is the installedApps object, the same one collectWifiWeeklyData
                // stores, so detectWifiSpikes can match the two.
                wifiPresentDataMap.put(total, packageInfo);

            }

            Iterator it = wifiSpikeMap.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();

            }

            // One progress step per app, whether or not it was stored.
            publishProgress(new String[]{packageInfo.packageName});
        }
        Log.d(TAG, "present week used  data" + wifiPresentDataMap);

    }


    /**
     * Builds an HTML font tag around text, inserting the color string without quotes or trimming.
     */
    private String colorize(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * Scans entries in the map's iteration order. For the reverse-ordered maps used here it
     * returns the largest key whose value equals the given one, or null if none does. value must
     * not be null, since equals is called on it.
     */
    public static Object findKeyByValue(Map map, Object value) {
        Iterator entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (value.equals(entry.getValue())) {
                Log.d(TAG, "get key" + entry.getKey());
                return entry.getKey();
            }
        }
        return null;

    }

    /**
     * Logs every entry, and before each one whether another entry remains; inside the loop that
     * check is always true.
     */
    public static void printMap(Map map) {
        Iterator entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Log.d(TAG, "printMap: " + entries.hasNext());
            Map.Entry entry = (Map.Entry) entries.next();
            Log.d(TAG, "printMap: Key value pair" + entry + "  " + entry.getValue());
        }
    }

    //-----------------wifi spike analysis-------------------------------------------------------------------
    private void detectWifiSpikes() {
        // Compares each app's wifi byte total for the last seven days with the week before, for
        // apps found in both maps, and stores the percentage change: rises go to spikeUpMap and
        // falls to spikeMap. It must run after collectWifiSevenDayData and collectWifiWeeklyData,
        // which fill the two maps.
        Log.d(TAG, "spikeApplicationDataUsage: ");
        try {

            Log.d(TAG, "spikeApplicationDataUsage:dataAnalysisWeekly  " + wifiPresentDataMap + " dataAnalysis " + wifiPastDataMap.size());

            Iterator presentIterator = wifiPresentDataMap.entrySet().iterator();

            // Past entries are visited from the largest byte total down; apps with no present-week
            // entry are skipped.
            for (Map.Entry dataAnalysisEntry : (Iterable<Map.Entry>) wifiPastDataMap.entrySet()) {

                if (wifiPresentDataMap.containsValue(dataAnalysisEntry.getValue())) {

                    Calendar cal = new GregorianCalendar();
                    cal.add(Calendar.DAY_OF_YEAR, -14);
                    Date fourteenDaysAgo = cal.getTime();

                    Log.d(TAG, "spikeApplicationDataUsage:14 days ago date" + fourteenDaysAgo);

                    long fourteenDaysAgoTime = fourteenDaysAgo.getTime();
                    long firstTimeInstalled = ((PackageInfo) dataAnalysisEntry.getValue()).firstInstallTime;
                    Log.d(TAG, "spikeApplicationDataUsage:no of equal packages" + ((PackageInfo) dataAnalysisEntry.getValue()).packageName + "fourteen days Ago Time" + fourteenDaysAgoTime + " date" + fourteenDaysAgo + "first install time" + ((PackageInfo) dataAnalysisEntry.getValue()).firstInstallTime);

                    // Neither total is null, since the package is in both maps.
                    Double presentTotal = (Double) findKeyByValue(wifiPresentDataMap, ((PackageInfo) dataAnalysisEntry.getValue()));
                    Double pastTotal = (Double) findKeyByValue(wifiPastDataMap, ((PackageInfo) dataAnalysisEntry.getValue()));

                    Log.d(TAG, "spikeApplicationDataUsage:key of particular application" + presentTotal + " " + pastTotal + " " + dataAnalysisEntry.getValue());

                    // A result of 0 or 1 sends equal and larger present totals to the rise branch,
                    // and smaller ones go to the else branch.
                    int compare = presentTotal.compareTo(pastTotal);

                    if (compare == 0 || compare == 1) {
                        Log.d(TAG, "spikeApplicationDataUsage: compare " + compare + " " + presentTotal + " " + pastTotal + " " + dataAnalysisEntry.getValue());

                        Double increase = presentTotal - pastTotal;
                        if (pastTotal == 0) {
                            pastTotal = 0.01;
                        }
                        Log.d(TAG, "increase" + increase);
                        // Percentage of the past total: a past total of 2,000,000 bytes and a
                        // present total of 5,000,000 bytes give an increase of 3,000,000 and a
                        // value of 150.
                        Double spikePercentage = (increase / pastTotal) * 100;


                        // Whole hundreds are taken off until the value is at most 100, so 150
                        // becomes 50, 250 becomes 50 and 200 becomes 100.
                        while (spikePercentage > 100) {
                            spikePercentage -= 100;
                        }
                        // Values above 90 are then divided by 100, so 95 becomes 0.95 and 100
                        // becomes 1.0, while 50 stays 50.
                        if (spikePercentage > 90) {
                            spikePercentage = spikePercentage / 100;
                        }

                        Log.d(TAG, "spike percent new" + spikePercentage + dataAnalysisEntry.getValue() + " " + increase);

                        // Equal totals give an increase of 0 and a percentage of 0, so unchanged
                        // apps are not stored.
                        if (spikePercentage != 0) {
                            List spikeEntry = new ArrayList();

                            AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) dataAnalysisEntry.getValue()));

                            spikeEntry.add(appUsage);


                            // Keyed by percentage with one AppUsage per list. Two apps with the
                            // same percentage replace each other, and iteration runs from the
                            // highest percentage down.
                            spikeUpMap.put(spikePercentage, spikeEntry);
                        }

                    } else {
                        Log.d(TAG, "spikeApplicationDataUsage: compare for downspike" + compare + " " + presentTotal + " " + pastTotal + " " + dataAnalysisEntry.getValue());
                        // For a fall, the increase is the drop: a past total of 4,000,000 bytes
                        // and a present total of 1,000,000 give 3,000,000 and 75. Present totals
                        // are above zero, so a fall stays under 100, and only the over-90 division
                        // can change it.
                        Double increase = pastTotal - presentTotal;

                        Log.d(TAG, "spikeApplicationDataUsage:increase" + increase);
                        if (pastTotal == 0) {
                            pastTotal = 0.01;
                        }
                        Double spikePercentage = (increase / pastTotal) * 100;


                        while (spikePercentage > 100) {
                            spikePercentage -= 100;
                        }
                        if (spikePercentage > 90) {
                            spikePercentage = spikePercentage / 100;
                        }

                        Log.d(TAG, "spikeApplicationDataUsage:spike percent new" + spikePercentage + dataAnalysisEntry.getValue() + " " + increase);

                        if (spikePercentage != 0) {
                            List spikeEntry = new ArrayList();

                            AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) dataAnalysisEntry.getValue()));

                            spikeEntry.add(appUsage);


                            spikeMap.put(spikePercentage, spikeEntry);
                        }

                    }

                    Map.Entry<Double, PackageInfo> entry = (Map.Entry<Double, PackageInfo>) presentIterator.next();

                    spikeSnapshot.put(entry.getKey(), (PackageInfo) dataAnalysisEntry.getValue());

                }


            }
        } catch (Exception e) {
            // Any exception ends the loop, so the packages after the failing one get no
            // percentage; the maps keep what was stored up to that point.
            Log.d(TAG, "spikeApplicationDataUsage: exception" + e);
        }

        Log.d(TAG, "spikeApplicationDataUsage:entries after for loop " + spikeSnapshot);

        Log.d(TAG, "spikeApplicationDataUsage:entries after for loop dataAnalysis " + wifiPastDataMap);
        Iterator it = spikeSnapshot.entrySet().iterator();
        Log.d(TAG, "spikeApplicationDataUsage:spike data " + spikeUpMap);

    }

    //------------------------mobile data spike analysis--------------------------------------

    private void detectMobileSpikes() {

        try {

            // Mobile counterpart of detectWifiSpikes. It compares mobilePresentSevenMap with
            // mobilePastWeekDataMap after both byte passes, storing rises in mobileSpikeMap and
            // falls in mobileDownSpikeData with the same percentage steps.
            Log.d(TAG, "spikeApplicationDataUsageMobile:dataAnalysisWeekly  " + mobilePresentSevenMap);

            Log.d(TAG, "spikeApplicationDataUsageMobile:   dataAnalysis " + mobilePastWeekDataMap);

            Iterator presentIterator = mobilePresentSevenMap.entrySet().iterator();

            for (Map.Entry dataAnalysisEntry : (Iterable<Map.Entry>) mobilePastWeekDataMap.entrySet()) {

                if (mobilePresentSevenMap.containsValue(dataAnalysisEntry.getValue())) {

                    Calendar cal = new GregorianCalendar();
                    cal.add(Calendar.DAY_OF_YEAR, -14);
                    Date fourteenDaysAgo = cal.getTime();

                    Log.d(TAG, "spikeApplicationDataUsage:14 days ago date" + fourteenDaysAgo);

                    long fourteenDaysAgoTime = fourteenDaysAgo.getTime();
                    long firstTimeInstalled = ((PackageInfo) dataAnalysisEntry.getValue()).firstInstallTime;
                    Log.d(TAG, "spikeApplicationDataUsage:no of equal packages" + ((PackageInfo) dataAnalysisEntry.getValue()).packageName + "fourteen days Ago Time" + fourteenDaysAgoTime + " date" + fourteenDaysAgo + "first install time" + ((PackageInfo) dataAnalysisEntry.getValue()).firstInstallTime);

                    // Both totals exist because the package was found in both maps.
                    Double presentTotal = (Double) findKeyByValue(mobilePresentSevenMap, ((PackageInfo) dataAnalysisEntry.getValue()));
                    Double pastTotal = (Double) findKeyByValue(mobilePastWeekDataMap, ((PackageInfo) dataAnalysisEntry.getValue()));
                    // A result of 0 or 1 means the present total is equal or larger and is handled
                    // as a rise.
                    int compare = presentTotal.compareTo(pastTotal);

                    if (compare == 0 || compare == 1) {
                        Double increase = presentTotal - pastTotal;
                        Log.d(TAG, "increase" + increase);
                        // pastTotal is a key of mobilePastWeekDataMap, which only holds apps with
                        // at least 0.01 MB in one direction, so it is above zero and the division
                        // is finite.
                        Double spikePercentage = (increase / pastTotal) * 100;


                        while (spikePercentage > 100) {
                            spikePercentage -= 100;
                        }
                        if (spikePercentage > 90) {
                            spikePercentage = spikePercentage / 100;
                        }

                        Log.d(TAG, "spike percent new" + spikePercentage + dataAnalysisEntry.getValue() + " " + increase);

                        if (spikePercentage != 0) {
                            List spikeEntry = new ArrayList();

                            AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) dataAnalysisEntry.getValue()));

                            spikeEntry.add(appUsage);

                            Log.d(TAG, "spikeApplicationDataUsageMobile:key of particular application" + presentTotal + " " + pastTotal + " " + dataAnalysisEntry.getValue() + "   " + spikeEntry);

                            // One AppUsage per percentage key, so two apps with the same rise
                            // replace each other.
                            mobileSpikeMap.put(spikePercentage, spikeEntry);
                        }

                    } else {
                        Double increase = pastTotal - presentTotal;

                        Log.d(TAG, "spikeApplicationDataUsage:increase" + increase);

                        Double spikePercentage = (increase / pastTotal) * 100;


                        // Both totals are above zero here, so a fall is under 100 and this loop
                        // leaves it unchanged. A 95 drop still becomes 0.95 below.
                        while (spikePercentage > 100) {
                            spikePercentage -= 100;
                        }
                        if (spikePercentage > 90) {
                            spikePercentage = spikePercentage / 100;
                        }

                        Log.d(TAG, "spikeApplicationDataUsage:spike percent new" + spikePercentage + dataAnalysisEntry.getValue() + " " + increase);

                        if (spikePercentage != 0) {
                            List spikeEntry = new ArrayList();

                            AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) dataAnalysisEntry.getValue()));

                            spikeEntry.add(appUsage);
                            mobileDownSpikeData.put(spikePercentage, spikeEntry);
                        }
                    }

                    Map.Entry<Double, PackageInfo> entry = (Map.Entry<Double, PackageInfo>) presentIterator.next();

                    spikeSnapshot.put(entry.getKey(), (PackageInfo) dataAnalysisEntry.getValue());

                }


            }
        } catch (Exception e) {
            // An exception stops the comparison for all remaining packages; earlier results stay
            // in the maps.
            Log.d(TAG, "spikeApplicationDataUsageMobile: exception" + e);
        }

        Log.d(TAG, "spikeApplicationDataUsage:entries after for loop " + spikeSnapshot);

        Log.d(TAG, "spikeApplicationDataUsage:entries after for loop dataAnalysis " + mobilePastWeekDataMap);
        Iterator it = spikeSnapshot.entrySet().iterator();
        Log.d(TAG, "spikeApplicationDataUsage:spike data " + spikeUpMap);

    }


    // compares present and past week foreground time of the apps seen in both weeks
    private void detectDownSpikes() {

        // For each app, the installer picks the Play Store pair of time maps or the other pair,
        // and the whole pair is compared, not just that app. The same comparison therefore repeats
        // once for every app of the group, and each repeat puts lists for the same packages under
        // the same percentage keys.
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) installedApps) {
            try {
                // A null installer or any other exception is caught below, so the app only gets
                // its progress step.
                AppDetails2 appDetails2 = new AppScanner((Context) this.contextRef.get(), packageManager, packageInfo).scan();

                if (appDetails2.getInstaller().equals("Play Store")) {
                    Log.d(TAG, "past week time usage list" + playStorePastDataMap.size());

                    Log.d(TAG, "present week time usage list" + playStorePresentDataMap.size());

                    // Past entries are visited from the longest foreground time down.
                    Iterator pastWeekTimeIterator = playStorePastDataMap.entrySet().iterator();

                    while (pastWeekTimeIterator.hasNext()) {
                        Map.Entry pastWeekTimeEntry = (Map.Entry) pastWeekTimeIterator.next();

                        Log.d(TAG, "value of past week application" + pastWeekTimeEntry.getValue());

                        // Both time maps store appDetails2.getPackageInfo() from separate scans,
                        // and containsValue and findKeyByValue compare them with equals.
                        if (playStorePresentDataMap.containsValue(pastWeekTimeEntry.getValue())) {

                            Calendar cal = new GregorianCalendar();
                            cal.add(Calendar.DAY_OF_YEAR, -14);
                            Date fourteenDaysAgo = cal.getTime();

                            Log.d(TAG, "14 days ago date" + fourteenDaysAgo);

                            long fourteenDaysAgoTime = fourteenDaysAgo.getTime();
                            long firstTimeInstalled = ((PackageInfo) pastWeekTimeEntry.getValue()).firstInstallTime;
                            Log.d(TAG, "no of equal packages" + ((PackageInfo) pastWeekTimeEntry.getValue()).packageName + "fourteen days Ago Time" + fourteenDaysAgoTime + " date" + fourteenDaysAgo + "first install time" + ((PackageInfo) pastWeekTimeEntry.getValue()).firstInstallTime);

                            // Keys are foreground milliseconds as Doubles. Times under one second
                            // are never stored, so each key is at least 1,000.
                            Double presentTotal = (Double) findKeyByValue(playStorePresentDataMap, ((PackageInfo) pastWeekTimeEntry.getValue()));
                            Double pastTotal = (Double) findKeyByValue(playStorePastDataMap, ((PackageInfo) pastWeekTimeEntry.getValue()));

                            Log.d(TAG, "key of particular application" + presentTotal + " " + pastTotal + " " + pastWeekTimeEntry.getValue());
                            int compare = presentTotal.compareTo(pastTotal);

                            if (compare == 0 || compare == 1) {
                                Log.d(TAG, "spikeApplicationDemo: compare   " + compare + " " + presentTotal + " " + pastTotal + " " + ((PackageInfo) pastWeekTimeEntry.getValue()));
                                Double increase = presentTotal - pastTotal;
                                Log.d(TAG, "increase" + increase);
                                if (pastTotal == 0) {
                                    pastTotal = 0.01;
                                }
                                // Same percentage steps as the byte comparisons: a past time of
                                // 3,600,000 ms and a present time of 9,000,000 ms give 150, then
                                // 50.
                                Double spikePercentage = (increase / pastTotal) * 100;


                                while (spikePercentage > 100) {
                                    spikePercentage -= 100;
                                }
                                if (spikePercentage > 90) {
                                    spikePercentage = spikePercentage / 100;
                                }
                                Log.d(TAG, "spikeApplicationDemo: spike percent new" + spikePercentage + " " + ((PackageInfo) pastWeekTimeEntry.getValue()) + " " + increase);

                                if (spikePercentage != 0) {
                                    List spikeEntry = new ArrayList();

                                    AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) pastWeekTimeEntry.getValue()));

                                    spikeEntry.add(appUsage);

                                    playStoreRiseMap.put(spikePercentage, spikeEntry);


                                }

                            } else {
                                // For a fall, a past time of 4,000,000 ms and a present time of
                                // 1,000,000 ms give 75. The value stays under 100 because the
                                // present time is at least 1,000 ms.
                                Double increase = pastTotal - presentTotal;
                                Log.d(TAG, "increase" + increase);
                                if (pastTotal == 0) {
                                    pastTotal = 0.11;
                                }

                                Double spikePercentage = (increase / pastTotal) * 100;

                                while (spikePercentage > 100) {
                                    spikePercentage -= 100;
                                }
                                if (spikePercentage > 90) {
                                    spikePercentage = spikePercentage / 100;
                                }

                                Log.d(TAG, "spike percent new" + spikePercentage + pastWeekTimeEntry.getValue() + " " + spikePercentage);

                                if (spikePercentage != 0) {
                                    List spikeEntry = new ArrayList();

                                    AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) pastWeekTimeEntry.getValue()));

                                    spikeEntry.add(appUsage);
                                    // Keyed by percentage, so Play Store apps with the same drop
                                    // replace each other.
                                    playStoreFallMap.put(spikePercentage, spikeEntry);
                                }
                            }
                        }
                    }
                    Log.d(TAG, "spike application" + playStoreRiseMap);
                    Log.d(TAG, "down spike application weekly" + playStoreFallMap);


                } else {
                    Log.d(TAG, "past week time usage list" + mobilePastDataMap.size());
                    Log.d(TAG, "present week time usage list" + mobilePresentDataMap.size());

                    Iterator pastWeekTimeIterator = mobilePastDataMap.entrySet().iterator();

                    while (pastWeekTimeIterator.hasNext()) {
                        Map.Entry pastWeekTimeEntry = (Map.Entry) pastWeekTimeIterator.next();

                        Log.d(TAG, "value of past week application" + pastWeekTimeEntry.getValue());

                        if (mobilePresentDataMap.containsValue(pastWeekTimeEntry.getValue())) {

                            Calendar cal = new GregorianCalendar();
                            cal.add(Calendar.DAY_OF_YEAR, -14);
                            Date fourteenDaysAgo = cal.getTime();

                            Log.d(TAG, "14 days ago date" + fourteenDaysAgo);

                            long fourteenDaysAgoTime = fourteenDaysAgo.getTime();
                            long firstTimeInstalled = ((PackageInfo) pastWeekTimeEntry.getValue()).firstInstallTime;
                            Log.d(TAG, "no of equal packages" + ((PackageInfo) pastWeekTimeEntry.getValue()).packageName + "fourteen days Ago Time" + fourteenDaysAgoTime + " date" + fourteenDaysAgo + "first install time" + ((PackageInfo) pastWeekTimeEntry.getValue()).firstInstallTime);

                            Double presentTotal = (Double) findKeyByValue(mobilePresentDataMap, ((PackageInfo) pastWeekTimeEntry.getValue()));
                            Double pastTotal = (Double) findKeyByValue(mobilePastDataMap, ((PackageInfo) pastWeekTimeEntry.getValue()));

                            Log.d(TAG, "key of particular application" + presentTotal + " " + pastTotal + " " + pastWeekTimeEntry.getValue());

                            // In this group only a strictly larger present time counts as a rise.
                            // Equal times go to the else branch, where the drop is 0, the
                            // percentage is 0 and nothing is stored.
                            if (presentTotal.compareTo(pastTotal) == 1) {
                                Double increase = presentTotal - pastTotal;
                                Log.d(TAG, "increase" + increase);

                                // pastTotal is at least 1,000 ms here, so the division is finite.
                                Double spikePercentage = (increase / pastTotal) * 100;


                                while (spikePercentage > 100) {
                                    spikePercentage -= 100;
                                }
                                if (spikePercentage > 90) {
                                    spikePercentage = spikePercentage / 100;
                                }

                                Log.d(TAG, "spike percent new" + spikePercentage + pastWeekTimeEntry.getValue() + " " + increase);

                                if (spikePercentage != 0) {
                                    List spikeEntry = new ArrayList();

                                    AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) pastWeekTimeEntry.getValue()));

                                    spikeEntry.add(appUsage);

                                    nonPlayStoreRiseMap.put(spikePercentage, spikeEntry);
                                }

                            } else {
                                Double increase = pastTotal - presentTotal;
                                Log.d(TAG, "increase" + increase);
                                Double spikePercentage = (increase / pastTotal) * 100;


                                while (spikePercentage > 100) {
                                    spikePercentage -= 100;
                                }
                                if (spikePercentage > 90) {
                                    spikePercentage = spikePercentage / 100;
                                }

                                Log.d(TAG, "spike percent new" + spikePercentage + pastWeekTimeEntry.getValue() + " " + increase);

                                if (spikePercentage != 0) {
                                    List spikeEntry = new ArrayList();

                                    AppUsage appUsage = new AppUsage(spikePercentage, ((PackageInfo) pastWeekTimeEntry.getValue()));

                                    spikeEntry.add(appUsage);

                                    // Keyed by percentage, with the largest drop iterated first.
                                    nonPlayStoreFallMap.put(spikePercentage, spikeEntry);
                                }
                            }
                        }
                    }
                    Log.d(TAG, "spike application" + nonPlayStoreRiseMap);
                }
            } catch (Exception e) {
            }

            // Logs the whole Play Store rise map once per app, including apps whose work was
            // skipped.
            printMap(playStoreRiseMap);
            // One progress step per app, after the try, so failures still count.
            publishProgress(new String[]{packageInfo.packageName});
        }

    }

    protected Void runAnalysis(Void... unused) {

        try {

            // The present-week and past-week time passes fill the maps that detectDownSpikes
            // compares, so they run first. They write separate maps, so their order relative to
            // each other does not affect the results.
            calculateWeeklyTimeUsage();

            Log.d(TAG, "doInBackground: " + playStorePresentDataMap);
            calculatePastWeekTimeUsage();
            Log.d(TAG, "doInBackground: ");

            detectDownSpikes();

            Log.d(TAG, "doInBackground: ");
            // Only the active network decides which byte passes run. Wifi runs the wifi passes and
            // mobile runs the mobile passes; with no active network, or any other type, only the
            // time analysis is done.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // connected to the internet

                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.d("type", "wifi");
                    Log.d(TAG, "calculateDataAnalysis: wifi");

                    //--------wifi data analysis-----------
                    collectWifiSevenDayData();
                    // The present-week pass runs before the past-week one, and detectWifiSpikes
                    // needs both maps filled.
                    collectWifiWeeklyData();
                    detectWifiSpikes();

                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to mobile data network
                    Log.d("type", "mobile");
                    Log.d(TAG, "calculateDataAnalysis: Mobile data");
                    // Present-week mobile bytes first, then the week before, and then the
                    // comparison that reads both.
                    collectMobileWeeklyData();

                    Log.d(TAG, "doInBackground:dataAnalysisWeekly  " + mobilePresentSevenMap);

                    calculatePastTwoWeekData();
                    Log.d(TAG, "doInBackground:dataAnalysisWeekly   " + mobilePastWeekDataMap);


                    detectMobileSpikes();

                    Log.d(TAG, "doInBackground:dataAnalysisWeekly   " + mobileSpikeMap);

                    Log.d(TAG, "doInBackground:dataAnalysisWeekly   " + mobileDownSpikeData);
                }
            }

            // The result is always null, and finishAnalysis does not read it.
            return null;
        } catch (Exception e) {

            // An exception escaping any pass skips the passes after it, and the maps keep whatever
            // was stored before it.
            Log.d(TAG, "exception" + e);
        }
        return null;
    }

    /**
     * Runs on the main thread after the background work.
     */
    protected void finishAnalysis(Void unused) {

        super.onPostExecute(unused);
        if (callbackEnabled) {
            listener.onComplete(true);
        }

        // Dismissal is attempted inside a try that ignores any exception.
        try {
            ((AlertDialog) dialogRef.get()).dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread through onProgressUpdate, so it can touch the views. Both views are
     * read through weak references, and any failure is ignored.
     */
    protected void updateProgress(String... packageName) {

        super.onProgressUpdate(packageName);
        //Update the current status text view
        try {
            ((TextView) statusTextRef.get()).setText(packageName[0]);
            //Increment progress bar
            progressValue = (float) (progressValue + 0.2);
            ((ProgressBar) progressBarRef.get()).setProgress((int) progressValue);
        } catch (Exception e) {

        }

    }

    /**
     * Runs on a worker thread. Every pass it calls reads and writes the static maps and the
     * installedApps list built in onPreExecute.
     */
    @Override
    protected Object doInBackground(Object[] params) {

        // The params are unused; callers that pass none hand over an Object[], not a Void[].
        return runAnalysis();
    }

    /**
     * The raw AsyncTask hands the result over as Object; the cast to Void succeeds because
     * runAnalysis returns null.
     */
    @Override
    protected void onPostExecute(Object result) {

        finishAnalysis((Void) result);
    }

    /**
     * Runs on the main thread before doInBackground, so the reset and the app list are complete
     * before any pass reads them. It needs the context to be still reachable and the progress bar
     * to be set already.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // installedApps and the eight maps below are replaced on each run, and the static maps that
        // a run fills are cleared, so no entries are kept from earlier runs in the same process.
        installedApps = new ArrayList();
        rxBytesMap = new TreeMap(Collections.reverseOrder());
        playStoreTimeByMillis = new TreeMap(Collections.reverseOrder());
        txBytesMap = new TreeMap(Collections.reverseOrder());
        wifiTimeMap = new TreeMap(Collections.reverseOrder());
        mobileTimeEntries = new TreeMap(Collections.reverseOrder());
        mobileTimeMap = new TreeMap(Collections.reverseOrder());
        spikeTimeMap = new TreeMap(Collections.reverseOrder());
        spikeTimeMapB = new TreeMap(Collections.reverseOrder());
        for (Map map : new Map[]{playStorePresentTimeMap, mobilePresentTimeMap, playStorePastTimeMap,
                mobilePastTimeMap, playStorePastDataMap, playStorePresentDataMap, playStoreRiseMap,
                mobilePastDataMap, mobilePresentDataMap, nonPlayStoreRiseMap, playStoreFallMap,
                nonPlayStoreFallMap, spikeMap, dataListByTx, wifiPastDataMap, wifiPresentDataMap,
                mobilePastWeekDataMap, mobilePresentSevenMap, spikeSnapshot, spikeUpMap, mobileSpikeMap,
                mobileDownSpikeData}) {
            map.clear();
        }


        // The package manager is kept in a field because the later passes use it for AppScanner
        // and getPackageInfo.
        this.packageManager = ((Context) this.contextRef.get()).getPackageManager();
        packageManager = ((Context) this.contextRef.get()).getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS |
                PackageManager.GET_META_DATA |
                PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packageInfos) {

            try {
                // keep launchable, non-system apps other than this app itself
                if (!packageInfo.packageName.equals("org.lanrano.updatemkavach")) {
                    // FLAG_SYSTEM has the value 1, so masking and comparing with 1 is true exactly
                    // when the system flag is set.
                    boolean isSystemPackage = (packageManager.getApplicationInfo(packageInfo.packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) == 1;
                    // A non-null launch intent means the package has an entry the launcher can
                    // start. Packages without one are left out of every pass.
                    if (!isSystemPackage && packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        installedApps.add(packageInfo);
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {

                // A package that can't be found by name is logged and left out of the list.
                e.printStackTrace();

            }
        }
        // maxApps becomes the bar's maximum. With five published steps per app at 0.2 each, the
        // bar fills by the end of a wifi or mobile run.
        maxApps = installedApps.size();
        ((ProgressBar) progressBarRef.get()).setMax(maxApps);
    }

    /**
     * publishProgress receives a String[] as its whole varargs array, so values is that String[]
     * and the cast holds; element 0 is the package name.
     */
    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((String[]) values);
    }
}
