/*
 * Collects per-app foreground time from the usage-stats service in a background task and sorts
 * launchable, non-system installed apps into static maps, split by whether the app's installer
 * string equals "Play Store". onPreExecute runs first on the UI thread: it builds the package
 * list, replaces every map with an empty one and sizes the progress bar. doInBackground then runs
 * five scans in a fixed order, over one day, seven days, one month, one year and six months. It
 * finally fills an empty six-month map from the yearly one. Each scan publishes progress once per
 * package, and onPostExecute hands the maps to the activity's static fields, optionally notifies
 * the listener and dismisses the dialog. Every result map is a TreeMap in reverse key order, keyed
 * by foreground milliseconds, so iteration starts with the most-used app and an app with the same
 * time as an earlier one replaces it.
 */
package appusage;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.datausage.ScanListener;
import app.scan2.AppDetails2;
import app.scan2.AppScanner;

import org.lanrano.updatemkavach.ui.TimeUsageActivityMain;

/**
 * Uses the raw AsyncTask type, so doInBackground, onPostExecute and onProgressUpdate take and
 * return Object and cast to the Void and String types the helper methods expect.
 */
public class AppUsageScanTask
        extends AsyncTask
{
    /**
     * Holds PackageInfo objects and is rebuilt in onPreExecute. Every scan iterates it, so the
     * scans must not run before onPreExecute has filled it.
     */
    public static ArrayList installedPackages;
    public static Map spareUsageMap;
    public static Map extraUsageMap;
    /**
     * Keyed by foreground milliseconds in descending order. One key holds a single app, so of two
     * apps with equal time only the later-scanned one stays.
     */
    public static Map dailyPlayStoreUsage;
    public static Map weeklyPlayStoreUsage;
    public static Map monthlyPlayStoreUsage;
    public static Map yearlyPlayStoreUsage;
    public static Map dailyNonPlayUsage;
    public static Map weeklyNonPlayUsage;
    public static Map monthlyNonPlayUsage;
    public static Map reserveUsageMap;
    public static Map yearlyNonPlayUsage;
    /**
     * Keys here are a sub-second foreground time plus a running count, not plain times, so they
     * rank apps only roughly by usage.
     */
    public static Map sixMonthsPlayStoreTotals;
    public static Map sixMonthsNonPlayTotals;
    public static Map packageCache;
    /**
     * Only the store branch of scanMonthlyUsage writes this field, and the field keeps that value
     * between packages.
     */
    long totalForegroundTime;
    ConnectivityManager connectivityManager;
    UsageStatsManager usageStatsManager;
    LayoutInflater layoutInflater;
    private ScanListener listener;
    private PackageManager packageManager;
    /**
     * Grows by 0.20 for each published package and is rounded when shown, so five scans over one
     * package move the bar by one step.
     */
    private float progress;
    private List scanResults;
    private WeakReference progressBarRef;
    private WeakReference dialogRef;
    private WeakReference contextRef;
    private WeakReference textViewRef;
    private boolean refreshRequested;
    private boolean notifyListener;
    /**
     * Becomes the progress bar's maximum, which matches the rounded progress once all five scans
     * have finished.
     */
    private int totalPackages;
    static String LOG_TAG = "AppStatsScannerTask";

    static {
        spareUsageMap = new TreeMap(Collections.reverseOrder());
        extraUsageMap = new TreeMap(Collections.reverseOrder());
        dailyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        weeklyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        monthlyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        yearlyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        dailyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        weeklyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        monthlyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        reserveUsageMap = new TreeMap(Collections.reverseOrder());
        yearlyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        sixMonthsPlayStoreTotals = new TreeMap(Collections.reverseOrder());
        sixMonthsNonPlayTotals = new TreeMap(Collections.reverseOrder());
        packageCache = new HashMap();
    }


    /**
     * The context must be an AppCompatActivity, because the layout inflater comes from a cast.
     * Only the context is held weakly; the system services are fetched once here and kept.
     */
    public AppUsageScanTask(Context context, boolean refreshRequested, boolean notifyListener, ScanListener listener) {
        super();
        progress = 0.0f;
        scanResults = new ArrayList();
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        this.layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
        this.refreshRequested = refreshRequested;
        this.notifyListener = notifyListener;
        this.listener = listener;
    }

    /**
     * Needs the same AppCompatActivity context as the four-argument constructor, and takes no
     * listener argument.
     */
    public AppUsageScanTask(Context context, boolean refreshRequested) {
        super();
        progress = 0.0f;
        scanResults = new ArrayList();
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        this.layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
        this.refreshRequested = refreshRequested;
        this.notifyListener = notifyListener;
        this.listener = listener;
    }


    /**
     * For each package, builds its details with AppScanner and aggregates usage from one calendar
     * day back until now. An app is stored only if it was last used inside that window and had at
     * least one whole second in the foreground. A failing package is skipped through the catch,
     * and progress is still published for it.
     */
    private void scanDailyUsage() {

        for (PackageInfo installedPackage : (ArrayList<PackageInfo>) installedPackages) {


            try {
                DateFormat dateformat = new SimpleDateFormat("HH:mm");

                dateformat.parse("22:00");
                Date end = dateformat.parse("00:00");
                long difference = System.currentTimeMillis() - end.getTime();
                Log.d(LOG_TAG,"caculate difference"+(difference/(1000 * 60 * 60) %24));
                // Fetches the package again by name, so an app removed since onPreExecute throws
                // NameNotFoundException here and is skipped by the catch.
                PackageInfo packageInfo = packageManager.getPackageInfo(installedPackage.packageName, 0);
                long installedTime = packageInfo.firstInstallTime;
                final Calendar oldDate = new GregorianCalendar();
                // Calendar arithmetic keeps the time of day. A scan at 15:30 therefore starts the
                // window at 15:30 on the previous day, not at midnight.
                oldDate.add(Calendar.DAY_OF_YEAR, -1);

                Log.d(LOG_TAG,"brfore 1 day"+oldDate);

                final Date datesevenDaysAgo = oldDate.getTime();
               // Despite its name, sevenDaysAgo holds the start of the one-day window in epoch
               // milliseconds.
               long sevenDaysAgo=datesevenDaysAgo.getTime();

                Log.d(LOG_TAG,"one day.........."+datesevenDaysAgo+" package"+installedPackage.packageName + " "+sevenDaysAgo + "  "+end);


                // The context comes from a weak reference, so AppScanner gets null if the activity
                // has already been collected.
                AppScanner appScanner = new AppScanner((Context) this.contextRef.get(), this.packageManager, installedPackage);

                AppDetails2 appDetails = appScanner.scan();
                appDetails.getRiskLevel();

                StringBuilder stringBuilder = new StringBuilder("\n");
                stringBuilder.append(appDetails.getPackageName());
                stringBuilder.append(" =========>> ");
                stringBuilder.append(appDetails.getRiskScore());

                // The branch needs an exact string match. Any other installer value, or a case
                // difference, sends the app to the non-Play maps.
                boolean isInstalledFromPlayStore = appDetails.getInstaller().equals("Play Store");
                long timeMilli;

                if (!isInstalledFromPlayStore) {
                    UsageStats usageStats;
                    Map<String, UsageStats> usageStatsMap = null;
                    Log.d(LOG_TAG,"dailyUsageNonPlay List"+appDetails.getAppName());
                    // queryAndAggregateUsageStats returns one UsageStats per package name, summed
                    // over the range. Unlike the longer scans, the daily window is not clamped to
                    // the install time.
                    usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(sevenDaysAgo, System.currentTimeMillis());
                    usageStats = usageStatsMap.get(appDetails.getPackageName());
                    if (usageStats != null)
                    {
                        timeMilli = usageStats.getTotalTimeInForeground();
                    } else
                    {
                        timeMilli = 0L;
                    }
                    Log.d(LOG_TAG, (new StringBuilder("Last Time used: ")).append(new Date(usageStats.getLastTimeUsed())).append(" Package: ").append(appDetails.getPackageName()).toString());
                    Log.d(LOG_TAG, (new StringBuilder("time usage: ")).append(timeMilli).toString());
                    long miliSec = timeMilli;
                    // For example, 3725000 ms gives hour 1, min 2, sec 5. Each part wraps, so hours
                    // above 23 start again from 0.
                    int min = (int)(miliSec / 60000L % 60L);
                    // A worked case: 61500 ms gives 61 whole seconds, so sec is 1 and min is 1.
                    int sec = (int)(miliSec / 1000L) % 60;
                    int hour = (int)(miliSec / 3600000L % 24L);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec")).append(timeMilli).append(":").append(hour).append(":").append(min).append(":").append(sec).append(":").append(installedPackage.packageName).toString());



                    // The window check uses the last-used time rather than the total. The second
                    // condition drops apps under 1000 ms, because 999 / 1000 is 0 in long
                    // division.
                    if (usageStats.getLastTimeUsed() >= sevenDaysAgo && miliSec / 1000L != 0) {
                        dailyNonPlayUsage.put(Long.valueOf(timeMilli), appDetails);
                    }



                } else {
                    // Math.max picks whichever is later, the install time or the window start, and
                    // the result is only logged here.
                    Log.d(LOG_TAG,"math max: "+new Date(Math.max(installedTime,sevenDaysAgo))+" package: "+appDetails.getPackageName());
                    Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(sevenDaysAgo, System.currentTimeMillis());
                    UsageStats usageStats = usageStatsMap.get(appDetails.getPackageName());

                    if (usageStats != null)
                    {
                        timeMilli = usageStats.getTotalTimeInForeground();
                    } else
                    {
                        timeMilli = 0L;
                    }
                    Log.d(LOG_TAG, (new StringBuilder("Last Time used: ")).append(new Date(usageStats.getLastTimeUsed())).append(" Package: ").append(appDetails.getPackageName()).toString());
                    Log.d(LOG_TAG, (new StringBuilder("time usage")).append(timeMilli).toString());
                    long miliSec = timeMilli;
                    // Same wrap-around split as the non-Play branch. For example, 90000000 ms (25
                    // hours) shows hour 1, because hours are taken modulo 24.
                    int min = (int)(miliSec / 60000L % 60L);
                    int sec = (int)(miliSec / 1000L) % 60;
                    int hour = (int)(miliSec / 3600000L % 24L);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec with app name"))
                            .append(timeMilli).append(":").append(hour).append(":")
                            .append(min).append(":").append(sec).append(":")
                            .append(appDetails.getAppName()).toString());




                    // Same filter as the non-Play branch: last use inside the one-day window and
                    // at least one whole second.
                    if (usageStats.getLastTimeUsed() >= sevenDaysAgo && miliSec / 1000L != 0) {
                        dailyPlayStoreUsage.put(Long.valueOf(timeMilli), appDetails);
                    }

                }
            } catch (NullPointerException | PackageManager.NameNotFoundException | ParseException exception) {
                exception.printStackTrace();
            }

            // Sits outside the try, so every package advances the bar, even when its scan threw.
            publishProgress(new String[]{installedPackage.packageName});

        }


    }
    /**
     * Aggregates seven calendar days of foreground time for each package. The start of the window
     * is clamped to the app's first install time, and an app is stored if it has at least one
     * whole second, with no last-used check. Only NullPointerException is caught, so any other
     * exception leaves the loop and ends the whole background run at the outer catch.
     */
    private void scanWeeklyUsage() {

        for (PackageInfo installedPackage : (ArrayList<PackageInfo>) installedPackages) {

            try {

                AppScanner appScanner = new AppScanner((Context) this.contextRef.get(), this.packageManager, installedPackage);

                AppDetails2 appDetails = appScanner.scan();
                boolean isInstalledFromPlayStore = appDetails.getInstaller().equals("Play Store");

                if (isInstalledFromPlayStore) {
                    final Calendar oldDate = new GregorianCalendar();
                    // Seven days back keeps the current time of day, for example from 10:00 a week
                    // ago to 10:00 now.
                    oldDate.add(Calendar.DAY_OF_YEAR, -7);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesevenDaysAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago.........."+datesevenDaysAgo+" package"+installedPackage.packageName);

                    long sevenDaysAgo=datesevenDaysAgo.getTime();

                    PackageInfo packageInfo = appDetails.getPackageInfo();
                   // Starting at the later of the two times means an app installed three days ago
                   // is queried over three days, not seven.
                   Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(Math.max(sevenDaysAgo, packageInfo.firstInstallTime), System.currentTimeMillis());
                    UsageStats usageStats = usageStatsMap.get(appDetails.getPackageName());



                    // There is no null check. A package absent from the result throws
                    // NullPointerException here, and the catch skips it without storing anything.
                    long timeMilli = usageStats.getTotalTimeInForeground();
                    Log.d(LOG_TAG,(new StringBuilder("time usage"))
                            .append(timeMilli).append("package name").append(appDetails.getAppName()).toString());

                    int min = (int)(timeMilli / (1000 * 60) % 60);
                    int sec = (int)(timeMilli / 1000) % 60;
                    int hour = (int)(timeMilli / (1000 * 60 * 60) % 24);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec"))
                            .append(timeMilli).append(":").append(hour).append(":")
                            .append(min).append(":").append(sec).append(":")
                            .append(installedPackage.packageName).toString());

                    // Any total of 1000 ms or more passes; there is no last-used check as in the
                    // daily scan.
                    if (timeMilli / 1000L != 0) {
                        weeklyPlayStoreUsage.put(timeMilli, appDetails);
                    }

                } else {


                    final Calendar oldDate = new GregorianCalendar();
                    oldDate.add(Calendar.DAY_OF_YEAR, -7);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesevenDaysAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago.........."+datesevenDaysAgo+" package"+installedPackage.packageName);

                    long sevenDaysAgo=datesevenDaysAgo.getTime();

                    PackageInfo packageInfo = appDetails.getPackageInfo();
                    // Same clamping as the store branch: the query starts at the later of seven
                    // days ago and the first install time.
                    Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(Math.max(sevenDaysAgo, packageInfo.firstInstallTime), System.currentTimeMillis());
                    UsageStats usageStats = usageStatsMap.get(appDetails.getPackageName());

                    long timeMilli = usageStats.getTotalTimeInForeground();
                    Log.d(LOG_TAG,(new StringBuilder("time usage"))
                            .append(timeMilli).append("package name").append(appDetails.getAppName()).toString());

                    int min = (int)(timeMilli / (1000 * 60) % 60);
                    int sec = (int)(timeMilli / 1000) % 60;
                    int hour = (int)(timeMilli / (1000 * 60 * 60) % 24);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec"))
                            .append(timeMilli).append(":").append(hour).append(":")
                            .append(min).append(":").append(sec).append(":")
                            .append(installedPackage.packageName).toString());



                    // The same one-second threshold as the store branch decides whether a non-Play
                    // app is stored.
                    if (timeMilli / 1000L != 0) {
                        weeklyNonPlayUsage.put(timeMilli, appDetails);
                    }


                }
            } catch (NullPointerException e) {
            }
            // Published after the try, so skipped packages still count toward the bar.
            publishProgress(new String[]{installedPackage.packageName});

        }


    }

    /**
     * Aggregates one calendar month of usage per package, clamped to the install time. Store apps
     * are stored when last used inside the window, whatever their total. Non-Play apps also need
     * one whole second.
     */
    private void scanMonthlyUsage() {
        long timeMilli = 0;
        UsageStats usageStats;
        Log.d(LOG_TAG,"CalculateSixMonthsAboveTimeUsage: "+" size: "+installedPackages.size());
        for (PackageInfo installedPackage : (ArrayList<PackageInfo>) installedPackages)
        {
            try {
                AppDetails2 appDetails;
                // The install time comes from a fresh PackageInfo lookup; NameNotFoundException is
                // caught below and skips the package.
                long installedTime = packageManager.getPackageInfo(installedPackage.packageName, 0).firstInstallTime;
                AppScanner appScanner = new AppScanner((Context) this.contextRef.get(), this.packageManager, installedPackage);
                appDetails = appScanner.scan();
                final Calendar oldDate = new GregorianCalendar();
                boolean isInstalledFromPlayStore = appDetails.getInstaller().equals("Play Store");

                if (isInstalledFromPlayStore) {
                    // Calendar.MONTH -1 clamps the day of the month. A scan on 31 March starts on
                    // the last day of February.
                    oldDate.add(Calendar.MONTH, -1);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesixMonthsAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago.........."+datesixMonthsAgo+" package"+installedPackage.packageName);

                    long sixMonthsAgo=datesixMonthsAgo.getTime();

                    // The start is the later of the install time and the month boundary, so a
                    // week-old app is measured over one week.
                    usageStats= (UsageStats) usageStatsManager.queryAndAggregateUsageStats(Math.max(installedTime,
                            sixMonthsAgo), System.currentTimeMillis()).get(
                            appDetails.getPackageName());

                    if (usageStats != null)
                    {
                        totalForegroundTime = usageStats.getTotalTimeInForeground();
                    } else
                    {
                        totalForegroundTime = 0L;
                    }

                    Log.d(LOG_TAG, (new StringBuilder("time usage")).append(totalForegroundTime).toString());
                    long miliSec = totalForegroundTime;
                    int min1 = (int)(miliSec / 60000L % 60L);
                    int sec1 = (int)(miliSec / 1000L) % 60;
                    int hour = (int)(miliSec / 3600000L % 24L);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec"))
                            .append(totalForegroundTime).append(":").append(hour).append(":")
                            .append(min1).append(":").append(sec1).append(":")
                            .append(installedPackage.packageName).toString());
                    // Unlike the non-Play branch, there is no one-second minimum. A store app used
                    // inside the month with 0 ms foreground time is stored under key 0, and such
                    // apps replace one another.
                    if (usageStats.getLastTimeUsed() >= sixMonthsAgo) {

                        monthlyPlayStoreUsage.put(Long.valueOf(totalForegroundTime), appDetails);
                    }



                } else {

                    // Same one-month window as the store branch, computed again from the shared
                    // Calendar created above the branch.
                    oldDate.add(Calendar.MONTH, -1);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesixMonthsAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago.........."+datesixMonthsAgo+" package"+installedPackage.packageName);

                    long sixMonthsAgo=datesixMonthsAgo.getTime();


                    usageStats= (UsageStats) usageStatsManager.queryAndAggregateUsageStats(Math.max(installedTime,
                           sixMonthsAgo), System.currentTimeMillis()).get(
                            appDetails.getPackageName());
                    // A missing entry sets timeMilli to 0. The getLastTimeUsed call below then
                    // throws NullPointerException, which the catch turns into a skip.
                    if (usageStats != null)
                    {
                        timeMilli = usageStats.getTotalTimeInForeground();
                    } else
                    {
                        timeMilli = 0L;
                    }
                    Log.d(LOG_TAG, (new StringBuilder("time usage")).append(timeMilli).toString());
                    int min = (int)(timeMilli / 60000L % 60L);
                    int i = (int)(timeMilli / 1000L) % 60;
                    int hour = (int)(timeMilli / 3600000L % 24L);
                    Log.d(LOG_TAG,(new StringBuilder("time usage insec"))
                            .append(timeMilli).append(":").append(hour).append(":")
                            .append(min).append(":").append(i).append(":")
                            .append(installedPackage.packageName).toString());
                    // Entries need use inside the window and at least one whole second of use.
                    if (usageStats.getLastTimeUsed() >= sixMonthsAgo && timeMilli / 1000L != 0) {
                        monthlyNonPlayUsage.put(Long.valueOf(timeMilli), appDetails);
                    }

                }
            } catch (NullPointerException | PackageManager.NameNotFoundException  e) {
                e.printStackTrace();
            }
            // Runs for every package, including those that threw.
            publishProgress(new String[]{installedPackage.packageName});

        }
    }

    /**
     * Aggregates one calendar year of usage per package, clamped to the install time. An app is
     * stored when it was last used inside the year and has at least one whole second. counting
     * tallies the store-installed apps seen and is only logged.
     */
    private void scanYearlyUsage() {

        int counting = 0;

        for (PackageInfo installedPackage : (ArrayList<PackageInfo>) installedPackages) {

            try {
                AppScanner appScanner = new AppScanner((Context) this.contextRef.get(), this.packageManager, installedPackage);

                AppDetails2 appDetails = appScanner.scan();
                long packageInstallTime = packageManager.getPackageInfo(installedPackage.packageName, 0).firstInstallTime;
                boolean isInstalledFromPlayStore = appDetails.getInstaller().equals("Play Store");

                if (isInstalledFromPlayStore) {

                    counting++;
                    final Calendar oldDate = new GregorianCalendar();
                    // One calendar year back from now; on 29 February the Calendar lands on 28
                    // February of the previous year.
                    oldDate.add(Calendar.YEAR, -1);
                    Log.d(LOG_TAG,"before 12 month date"+oldDate);

                    final Date datesixMonthsAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago.........Months"+datesixMonthsAgo+" package"+installedPackage.packageName);
                    long sixMonthsAgo=datesixMonthsAgo.getTime();

                    // The start time is the later of one year ago and the first install time taken
                    // from the scanned details.
                    final UsageStats usageStats = usageStatsManager.queryAndAggregateUsageStats(Math.max(
                            sixMonthsAgo, appDetails.getPackageInfo().firstInstallTime), System.currentTimeMillis())
                            .get(appDetails.getPackageName());

                    // Starts at 0 so a missing entry logs zero. The later getLastTimeUsed call
                    // still throws for it, and the catch skips the package.
                    long timeInMilles = 0;
                    if (usageStats != null) {
                        timeInMilles = usageStats.getTotalTimeInForeground();
                    }
                    Log.d(LOG_TAG, "time usage " + timeInMilles);
                    long miliSec = timeInMilles;
                    int min = (int) (miliSec / (1000 * 60) % 60);
                    int sec = (int) (miliSec / 1000) % 60;
                    int hour = (int) (miliSec / (1000 * 60 * 60) % 24);
                    Log.d(LOG_TAG, "time usage insec" + timeInMilles + ":" + hour + ":" + min + ":" + sec + ":" + installedPackage.packageName);

                    // Both the year window and the one-second minimum must hold before the app is
                    // stored.
                    if (usageStats.getLastTimeUsed() >= sixMonthsAgo && miliSec / 1000L != 0) {

                        yearlyPlayStoreUsage.put(timeInMilles, appDetails);
                    }

                } else {
                    final Calendar oldDate = new GregorianCalendar();
                    oldDate.add(Calendar.YEAR, -1);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date frommonthsAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago..........nonPlay"+frommonthsAgo+" package"+installedPackage.packageName);

                    long sixMonthsAgo=frommonthsAgo.getTime();


                    // This branch uses the install time looked up through the package manager, not
                    // the one in the scanned details.
                    final Map<String, UsageStats> usageStats = usageStatsManager.queryAndAggregateUsageStats(
                            Math.max(sixMonthsAgo, packageInstallTime), System.currentTimeMillis());
                    UsageStats stats = usageStats.get(appDetails.getPackageName());
                    long timeInMilles = 0;
                    if (stats != null) {
                        timeInMilles = stats.getTotalTimeInForeground();

                    }
                    Log.d(LOG_TAG, "time usage" + timeInMilles);

                    long miliSec = timeInMilles;
                    int min = (int) (miliSec / (1000 * 60) % 60);
                    int sec = (int) (miliSec / 1000) % 60;
                    int hour = (int) (miliSec / (1000 * 60 * 60) % 24);

                    Log.d(LOG_TAG,"time usage insec"+timeInMilles +":"+hour+":"+min+":"+sec+":"+installedPackage.packageName);


                    // The last-used check comes first and the one-second minimum inside it, so the
                    // log line below runs for any app used within the year, even one that was not
                    // stored.
                    if (stats.getLastTimeUsed() >= sixMonthsAgo) {
                        if (miliSec / 1000L != 0) {

                            yearlyNonPlayUsage.put(timeInMilles, appDetails);
                        }
                        Log.d(LOG_TAG, "timeInMilles ifff" + timeInMilles + "  " + appDetails.getAppName());
                    }
                }
            } catch (NullPointerException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Published after the try, so every package counts once in this scan.
            publishProgress(new String[]{installedPackage.packageName});
        }
        Log.d(LOG_TAG,"CalculateSixMonthsAboveTimeUsage: counting: "+counting);

    }

    /**
     * Applies the six-month window, clamped to the install time, and stores only apps that have
     * stats but under 1000 ms of foreground time. A package with no stats entry is left out
     * entirely rather than counted as zero. Any exception skips only the current package, because
     * the catch takes Exception.
     */
    private void scanSixMonthsTotals() {

        // apps with less than a second of foreground time over the last six months
        long packageInstallTime;
        long counting = 0;
        for (PackageInfo installedPackage : (ArrayList<PackageInfo>) installedPackages) {

            try {


                final AppDetails2 appDetails;
                AppScanner appScanner = new AppScanner((Context) this.contextRef.get(), this.packageManager, installedPackage);
                appDetails = appScanner.scan();

                packageInstallTime = packageManager.getPackageInfo(installedPackage.packageName, 0).firstInstallTime;


                if (appDetails.getInstaller().equals("Play Store")) {
                    counting++;
                    final Calendar oldDate = new GregorianCalendar();
                    // Six calendar months back, with day-of-month clamping: 31 August goes to the
                    // last day of February.
                    oldDate.add(Calendar.MONTH, -6);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesixMonthsAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sixMonthAgo.........Months"+datesixMonthsAgo+" package"+installedPackage.packageName);
                    // The same install-time clamp as the other scans keeps a recently installed
                    // app from being queried before it existed.
                    long sixMonthsAgo=datesixMonthsAgo.getTime();
                    UsageStats usageStats;

                    usageStats = usageStatsManager.queryAndAggregateUsageStats(
                            Math.max(sixMonthsAgo, appDetails.getPackageInfo().firstInstallTime), System.currentTimeMillis())
                            .get(appDetails.getPackageName());
                    if (usageStats != null) {
                        long totalTimeInForeground = usageStats.getTotalTimeInForeground();
                        if (totalTimeInForeground == 0 || totalTimeInForeground < 1000) {
                            // Adding the running count to the key keeps two apps with the same
                            // sub-second time from overwriting each other in the map. For example,
                            // two apps at 0 ms seen when counting is 3 and 4 get keys 3 and 4.
                            // counting grows in both branches, so non-Play entries also get their
                            // own offsets.
                            long val = totalTimeInForeground + counting;
                            sixMonthsPlayStoreTotals.put(val, appDetails);
                        }
                    }
                    // This log prints the non-Play map from inside the store branch.
                    Log.d(LOG_TAG,"total time in millis" + sixMonthsNonPlayTotals+" "+sixMonthsNonPlayTotals.size());

                } else {
                    //6month above totals- non playstore

                    final Calendar oldDate = new GregorianCalendar();
                    oldDate.add(Calendar.MONTH, -6);
                    Log.d(LOG_TAG,"before 6 month date"+oldDate);

                    final Date datesevenDaysAgo = oldDate.getTime();
                    Log.d(LOG_TAG,"sevendaysago..........nonPlay"+datesevenDaysAgo+" package"+installedPackage.packageName);
                    long sixMonthsAgo=datesevenDaysAgo.getTime();
                    final Map<String, UsageStats> usageStats = usageStatsManager.queryAndAggregateUsageStats(
                            Math.max(sixMonthsAgo, packageInstallTime), System.currentTimeMillis());
                    UsageStats stats;

                    stats = usageStats.get(appDetails.getPackageName());

                    if (stats != null) {
                        long totalTimeInForeground = stats.getTotalTimeInForeground();
                        if (totalTimeInForeground == 0 || totalTimeInForeground < 1000) {
                            // The count rises before the key is built, so the first non-Play entry
                            // gets an offset of at least 1. A 0 ms app with counting at 2 before
                            // this line gets key 3.
                            counting++;
                            long val = totalTimeInForeground + counting;
                            sixMonthsNonPlayTotals.put(val, appDetails);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            publishProgress(new String[]{installedPackage.packageName});
        }
        Log.d(LOG_TAG, "CalculateSixMonthsAboveTimeUsage: counting: " + counting);


    }


    /**
     * Held weakly so the task does not keep the view alive after its screen is gone.
     */
    public void setTextView(TextView textView) {
        textViewRef = new WeakReference(textView);
    }



    /**
     * Runs the five scans in order inside one try, so an exception that escapes a scan also skips
     * the later scans and both fallbacks. Always returns null.
     */
    protected Void collectUsageInBackground(Void[] aVoid) {

        try {
            scanDailyUsage();
            scanWeeklyUsage();
            scanMonthlyUsage();
            scanYearlyUsage();
            scanSixMonthsTotals();


            // Runs after scanSixMonthsTotals and scanYearlyUsage, whose result it reads. For
            // example, yearly keys 90000, 5000 and 1200 iterate in that order, so key 1200 and its
            // app are copied.
            if (sixMonthsPlayStoreTotals.size() == 0) {
                // fall back to the last (least used) yearly entry
                AppDetails2 yearlyUsage = null;
                long key = 0L;
                // The loop walks the whole reverse-ordered map and keeps only the final entry,
                // which is the smallest foreground time. An empty yearly map leaves yearlyUsage
                // null, and then nothing is added.
                Iterator iterator = yearlyPlayStoreUsage.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry appDetails2Entry = (Map.Entry) iterator.next();
                    key = (Long) appDetails2Entry.getKey();
                    yearlyUsage = (AppDetails2) appDetails2Entry.getValue();
                }
                if (yearlyUsage != null) {
                    Log.d(LOG_TAG,"last key"+key+" last value"+yearlyUsage.getAppName());
                    sixMonthsPlayStoreTotals.put(key, yearlyUsage);
                }
            }

            // Same fallback for non-Play apps, read from yearlyNonPlayUsage. It only runs when no
            // non-Play app fell under one second in six months.
            if (sixMonthsNonPlayTotals.size() == 0) {
                // fall back to the last (least used) yearly entry
                AppDetails2 yearlyUsage = null;
                long key = 0L;
                Iterator iterator = yearlyNonPlayUsage.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry appDetails2Entry = (Map.Entry) iterator.next();
                    key = (Long) appDetails2Entry.getKey();
                    yearlyUsage = (AppDetails2) appDetails2Entry.getValue();
                }
                if (yearlyUsage != null) {
                    Log.d(LOG_TAG,"last key"+key+" last value"+yearlyUsage.getAppName());
                    sixMonthsNonPlayTotals.put(key, yearlyUsage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The listener is told of completion before the maps are handed over. A listener that reads
     * the activity's fields right away therefore sees the previous run's maps.
     */
    protected void publishResults(Void aVoid) {
        super.onPostExecute(aVoid);


        if (notifyListener){
            // Called without a null check, so notifyListener may only be true when a listener was
            // passed in.
            listener.onComplete(true);
        }

        // These assignments share the map objects rather than copying them. Because onPreExecute
        // replaces the static maps with new ones, a later run does not change maps already handed
        // over.
        TimeUsageActivityMain.weeklyPlayStoreUsage = weeklyPlayStoreUsage;
        TimeUsageActivityMain.dailyPlayStoreUsage = dailyPlayStoreUsage;
        TimeUsageActivityMain.monthlyPlayStoreUsage = monthlyPlayStoreUsage;
        TimeUsageActivityMain.weeklyNonPlayUsage = weeklyNonPlayUsage;
        TimeUsageActivityMain.dailyNonPlayUsage = dailyNonPlayUsage;
        TimeUsageActivityMain.monthlyNonPlayUsage = monthlyNonPlayUsage;
        TimeUsageActivityMain.yearlyNonPlayUsage = yearlyNonPlayUsage;
        TimeUsageActivityMain.yearlyPlayStoreUsage = yearlyPlayStoreUsage;
        TimeUsageActivityMain.sixMonthsPlayStoreTotals = sixMonthsPlayStoreTotals;
        // sixMonthsTotals is given the same map object as sixMonthsPlayStoreTotals.
        TimeUsageActivityMain.sixMonthsTotals = sixMonthsPlayStoreTotals;

        // Any exception while dismissing is swallowed, including one from a missing dialog, so the
        // method always returns quietly.
        try {
            ((AlertDialog) dialogRef.get()).dismiss();
            return;
        } catch (Exception e) {
            return;
        }
    }




    /**
     * Five scans each publish once per package, so each package adds 1.0 in total. With 10
     * packages, 50 updates reach about 10.0, which rounds to 10, the bar's maximum.
     */
    protected void advanceProgress(String[] values) {
        super.onProgressUpdate(values);
        progress += 0.20;
        // The bar is held weakly, so it may be null once its view is gone, and the update is then
        // skipped.
        ProgressBar progressBar = (ProgressBar) progressBarRef.get();
        if (progressBar != null) {
            progressBar.setProgress(Math.round(progress));
        }
    }

    /**
     * Must be called before execute, because onPreExecute calls setMax on this reference without a
     * null check.
     */
    public void setProgressBar(ProgressBar progressBar) {
        progressBarRef = new WeakReference(progressBar);
    }

    /**
     * Runs on the worker thread. The incoming parameters are ignored, and the scans read only
     * fields set in onPreExecute.
     */
    @Override
    protected Object doInBackground(Object[] values) {
        return this.collectUsageInBackground(new Void[0]);
    }

    /**
     * Runs on the UI thread with the null returned by collectUsageInBackground.
     */
    @Override
    protected void onPostExecute(Object pResults) {
        this.publishResults((Void) pResults);
    }

    /**
     * Runs on the UI thread before the background work. It gives every static map a fresh empty
     * instance, so results from an earlier run are not mixed in, and it sets packageManager, which
     * the scans use.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        installedPackages = new ArrayList();
        dailyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        weeklyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        monthlyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        yearlyPlayStoreUsage = new TreeMap(Collections.reverseOrder());
        dailyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        weeklyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        monthlyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        yearlyNonPlayUsage = new TreeMap(Collections.reverseOrder());
        sixMonthsPlayStoreTotals = new TreeMap(Collections.reverseOrder());
        sixMonthsNonPlayTotals = new TreeMap(Collections.reverseOrder());
        reserveUsageMap = new TreeMap(Collections.reverseOrder());
        spareUsageMap = new TreeMap(Collections.reverseOrder());
        extraUsageMap = new TreeMap(Collections.reverseOrder());
        // The context must still be alive here. A collected activity makes contextRef.get() return
        // null and this call throw.
        packageManager = ((Context) contextRef.get()).getPackageManager();
        packageCache = new HashMap();
        // Requests permissions, metadata and signatures with each PackageInfo, and these objects
        // are the ones later handed to AppScanner.
        for (PackageInfo packageInfo: packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS| PackageManager.GET_META_DATA| PackageManager.GET_SIGNATURES)) {
            try {
                // Excludes one fixed package name from the scan.
                if (!packageInfo.packageName.equals("org.lanrano.updatemkavach"))
                    if ((packageManager.getApplicationInfo(packageInfo.packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 1)
                        if(packageManager.getLaunchIntentForPackage(packageInfo.packageName)!=null) {
                            // Only apps without the system flag and with a launch intent are kept.
                            // Because FLAG_SYSTEM is the value 1, the masked flags are 0 or 1, and
                            // only 0 passes.
                            installedPackages.add(packageInfo);
                        }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // This count is the bar's maximum, and five scans each move the bar one fifth of a step
        // per package.
        totalPackages = installedPackages.size();
        ((ProgressBar) progressBarRef.get()).setMax(totalPackages);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // Each update carries the name of the package just processed, but only the counter and
        // the progress bar change.
        advanceProgress((String[]) values);
    }

}
