/*
 * Measures how many bytes installed apps (system apps and one fixed package name excluded) sent
 * and received over the past day, seven days and month, as an AsyncTask that fills three shared
 * sorted maps for a usage screen. onPreExecute builds the package list on the UI thread, and
 * doInBackground runs runScan, which clears the maps and then runs the Wi-Fi trio or the mobile
 * trio of scans depending on the active network's type. Each scan queries NetworkStatsManager per
 * uid, sums the buckets into megabytes and files the app under its sent-megabyte value in a map
 * with descending keys. Every package in every scan makes exactly one publishProgress call, and
 * onPostExecute hands the maps to DataUsageActivity, calls the listener when asked to and tries to
 * dismiss a dialog. Whichever network type is active, day results land in dayUsageMapWifi, week
 * results in weekUsageMapMobile and month results in monthUsageMap.
 */
package app.datausage;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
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
import java.util.Set;
import java.util.TreeMap;

import org.lanrano.updatemkavach.MainActivity;
import org.lanrano.updatemkavach.ui.DataUsageActivity;

import app.usage.AppUsage;

public class UsageScanTask extends AsyncTask {
    /**
     * Reused by every scan: each package's query result is stored here, read bucket by bucket and
     * closed before the next package is queried.
     */
    NetworkStats networkStats = null;
    /**
     * Used by runScan to read the active network's type, which decides whether the Wi-Fi scans or
     * the mobile scans run.
     */
    ConnectivityManager connectivityManager;
    NetworkStatsManager networkStatsManager;
    LayoutInflater layoutInflater;
    /**
     * Grows by 0.2 on each progress update; with three scans per run it ends near 0.6 times the
     * package count, e.g. 50 packages give 150 updates and roughly 30.
     */
    private float progress = 0;
    /**
     * Size of packages, taken at the end of onPreExecute and used as the progress bar's maximum.
     */
    private int packageCount;
    /**
     * PackageInfo objects collected in onPreExecute on the UI thread and read by all six scans on
     * the worker thread; AsyncTask runs onPreExecute before doInBackground, so the list is
     * complete when scanning starts.
     */
    private ArrayList packages;

    /**
     * Set in onPreExecute; scanWeekWifiUsage uses it again to read each package's first install
     * time.
     */
    private PackageManager packageManager;
    /**
     * Weak so the task does not keep the view alive; it must be set through setProgressBar before
     * execute, because onPreExecute calls setMax through it.
     */
    private WeakReference progressBarRef;
    private WeakReference textViewRef;
    /**
     * Static and shared by every instance: keys are sent megabytes boxed as Double, sorted largest
     * first by the reverse comparator, and values are lists of AppUsage; both day scans write
     * here, whichever network they queried.
     */
    public static TreeMap dayUsageMapWifi = new TreeMap(Collections.reverseOrder());
    /**
     * Shared week map, written by both week scans, cleared at the start of each runScan and handed
     * to DataUsageActivity as weekUsageMap.
     */
    public static TreeMap weekUsageMapMobile = new TreeMap(Collections.reverseOrder());
    /**
     * Shared month map, written by both month scans, with the same key and value shape as the day
     * and week maps.
     */
    public static TreeMap monthUsageMap = new TreeMap(Collections.reverseOrder());
    static String logTag = "AppStatsScannerTask";
    private HashMap appUsageByLabel = new HashMap<String, PackageInfo>();

    /**
     * Weak reference to the constructor's context; onPreExecute casts it back to Context to reach
     * the PackageManager, so the context must still be alive when the task is executed.
     */
    private WeakReference contextRef;
    private Boolean flagValue;
    private WeakReference dialogRef;
    /**
     * When true, finishScan calls callback.onComplete(true); a boolean field starts as false.
     */
    private boolean notifyOnFinish;
    /**
     * Listener told when the scan finishes; it is only called when notifyOnFinish is true.
     */
    private ScanListener callback;
    /**
     * Looks up the connectivity and network-stats services and the layout inflater once, at
     * construction, from the given activity, while keeping only a weak reference to the activity
     * itself.
     */
    public UsageScanTask(MainActivity context, Boolean flag) {
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        this.layoutInflater = context.getLayoutInflater();
        flagValue = flag;
        this.notifyOnFinish = notifyOnFinish;
        this.callback = callback;
    }
    /**
     * Same setup as the other constructor, plus the finish flag and listener; the context is cast
     * to AppCompatActivity for its layout inflater, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public UsageScanTask(Context context, Boolean flag, boolean notify, ScanListener listener) {
        this.contextRef = new WeakReference(context);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        this.layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
        flagValue = flag;
        this.notifyOnFinish = notify;
        this.callback = listener;
    }
    /**
     * Sums each package's mobile traffic over the last calendar month and files it in
     * monthUsageMap. Calendar.add moves back one month and clamps the day to the end of a shorter
     * month when needed, so the window is between 28 and 31 days long.
     */
    private void scanMonthMobileUsage() {
        List<String> applist = new ArrayList<>();
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.MONTH, -1);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        // Start of the window in epoch milliseconds; the end is read from
        // System.currentTimeMillis() at each query, so later packages get slightly longer windows.
        final long start = windowStart.getTime();
        // Each package yields exactly one publishProgress call, either in the catch or at the
        // bottom of this loop.
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;
            try {
                // The window runs from start to now for this package's uid only.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, start, System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                // Any exception from the query skips the package after still reporting progress,
                // so the progress count stays at one per package.
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            // Declared outside the loop so the last filled bucket is still in scope after it.
            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;
            // The body runs once before hasNextBucket is checked, so getNextBucket is called at
            // least once per query.
            do {
                bucket = new NetworkStats.Bucket();
                // This reads the uid of a fresh, unfilled Bucket, so the value logged says nothing
                // about the package; the filled uid is read after getNextBucket.
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                // The long totals gather every bucket of the window and restart at zero only when
                // the next package begins.
                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            // mRxTotal / 1024L is a long division done before widening to double, so the fraction
            // of a kilobyte is dropped: 1,500,000 bytes give 1464 KB, then 1.4296875 MB after the
            // division below.
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            // rxGb is only logged; the values stored and displayed stay in megabytes.
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            // bucket now holds the last bucket read, so the uid logged here is that bucket's.
            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            // Unlike rxMb and txMb, totalByte is built from the last bucket alone rather than from
            // the running totals, and it feeds only the log lines that follow.
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            // Both figures are formatted to two decimals in the default locale and wrapped in font
            // tags by wrapWithColor, so 1.4296875 shows as 1.43.
            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);
            appUsageByLabel.put(txLabel + " <br> " + rxLabel, packageInfo);
            Collections.sort(applist, Collections.reverseOrder());

            final Collection values = appUsageByLabel.values();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                if (Collections.frequency(values, iterator.next()) > 1) {
                    iterator.remove();
                }
            }
            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                // An app is kept if either direction reaches 0.01 MB, which after the truncation
                // means at least 11 whole kilobytes: 9,000 sent and 20,000 received bytes give
                // 0.0078 and 0.0186 MB, so the app is stored.
                List<AppUsage> appUsageList = new ArrayList<>();
                // Each AppUsage carries only the received megabytes and the package; the sent
                // value survives only as the map key.
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList.add(usage);
                // The key is the sent MB and the value carries received MB. With reverse order the
                // largest senders come first. A later app with exactly the same sent value
                // joins the list already stored under that key.
                putUsage(monthUsageMap, txMb, appUsageList);
            }
            // Closed once per successful query; a package whose query threw never reaches this
            // line, because it continued earlier.
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            // Reported after the close, so progress counts packages that are fully handled.
            publishProgress(new String[]{packageInfo.packageName});

        }
    }

    /**
     * Same per-package pipeline as the month scan, but over the last seven days of mobile traffic,
     * filing results in weekUsageMapMobile.
     */
    private void scanWeekMobileUsage() {
        List<String> applist = new ArrayList<>();

        //scanning for last 7 days
        Calendar cal2 = new GregorianCalendar();
        // DAY_OF_YEAR arithmetic rolls across month and year boundaries, so the start is seven
        // calendar days back at the same wall-clock time.
        cal2.add(Calendar.DAY_OF_YEAR, -7);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        final long start = windowStart.getTime();
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;
            try {
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, start, System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;


            do {
                bucket = new NetworkStats.Bucket();
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            // For 52,428,800 received bytes the kilobyte step gives 51,200 and the megabyte step
            // 50.0.
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);
            appUsageByLabel.put(txLabel + " <br> " + rxLabel, packageInfo);
            Collections.sort(applist, Collections.reverseOrder());

            final Collection values = appUsageByLabel.values();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                if (Collections.frequency(values, iterator.next()) > 1) {
                    iterator.remove();
                }
            }
            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                // Keys are the unrounded doubles, not the two-decimal labels, so two apps share a
                // key only when their whole-kilobyte sent totals are equal, e.g. both at 2048 KB
                // map to 2.0.
                List<AppUsage> appUsageList2 = new ArrayList<>();
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList2.add(usage);
                putUsage(weekUsageMapMobile, txMb, appUsageList2);
            }
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            publishProgress(new String[]{packageInfo.packageName});

        }

    }

    /**
     * Day-long Wi-Fi scan: the same pipeline with TYPE_WIFI and a start one day back, storing into
     * dayUsageMapWifi.
     */
    private void scanDayWifiUsage() {
        List<String> applist = new ArrayList<>();

        //scanning for last day
        Calendar cal2 = new GregorianCalendar();
        // DAY_OF_MONTH -1 steps back one calendar day and rolls into the previous month on the
        // first of a month.
        cal2.add(Calendar.DAY_OF_MONTH, -1);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        final long start = windowStart.getTime();
        // Logs the window length, about 86,400,000 ms when no daylight-saving change falls inside
        // it.
        Log.d(logTag, "in millis" + (System.currentTimeMillis() - start) + " Current time: " + System.currentTimeMillis());
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;
            try {
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null, start, System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;


            do {
                bucket = new NetworkStats.Bucket();
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);
            appUsageByLabel.put(txLabel + " <br> " + rxLabel, packageInfo);
            Collections.sort(applist, Collections.reverseOrder());

            final Collection values = appUsageByLabel.values();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                if (Collections.frequency(values, iterator.next()) > 1) {
                    iterator.remove();
                }
            }
            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                List<AppUsage> appUsageList2 = new ArrayList<>();
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList2.add(usage);
                // Shares dayUsageMapWifi with scanDayMobileUsage; only one of the two runs in a
                // given runScan, chosen by the active network type.
                putUsage(dayUsageMapWifi, txMb, appUsageList2);
            }
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            publishProgress(new String[]{packageInfo.packageName});

        }

    }

    /**
     * Month-long Wi-Fi scan, the Wi-Fi counterpart of scanMonthMobileUsage, writing to the same
     * monthUsageMap.
     */
    private void scanMonthWifiUsage() {
        List<String> applist = new ArrayList<>();

        //scanning for last month
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.MONTH, -1);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        final long start = windowStart.getTime();
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;
            try {
                // TYPE_WIFI selects Wi-Fi buckets for the uid over the one-month window; the
                // subscriber id is passed as null, as in every scan.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null, start, System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;


            do {
                bucket = new NetworkStats.Bucket();
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);
            appUsageByLabel.put(txLabel + " <br> " + rxLabel, packageInfo);
            Collections.sort(applist, Collections.reverseOrder());

            final Collection values = appUsageByLabel.values();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                if (Collections.frequency(values, iterator.next()) > 1) {
                    iterator.remove();
                }
            }
            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                List<AppUsage> appUsageList2 = new ArrayList<>();
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList2.add(usage);
                // Mobile and Wi-Fi month results share this map, and runScan runs only one of the
                // two month scans per run.
                putUsage(monthUsageMap, txMb, appUsageList2);
            }
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            publishProgress(new String[]{packageInfo.packageName});

        }
    }

    /**
     * Day-long mobile scan; its results go into dayUsageMapWifi, the map that DataUsageActivity
     * receives as dayUsageMap.
     */
    private void scanDayMobileUsage() {
        List<String> applist = new ArrayList<>();

        //scanning for last day
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.DAY_OF_MONTH, -1);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        final long start = windowStart.getTime();
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;
            try {
                // Same one-day window as the Wi-Fi day scan, but TYPE_MOBILE selects mobile
                // buckets.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, start, System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;


            do {
                bucket = new NetworkStats.Bucket();
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);
            appUsageByLabel.put(txLabel + " <br> " + rxLabel, packageInfo);
            Collections.sort(applist, Collections.reverseOrder());

            final Collection values = appUsageByLabel.values();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                if (Collections.frequency(values, iterator.next()) > 1) {
                    iterator.remove();
                }
            }
            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                List<AppUsage> appUsageList2 = new ArrayList<>();
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList2.add(usage);
                putUsage(dayUsageMapWifi, txMb, appUsageList2);
            }
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            publishProgress(new String[]{packageInfo.packageName});

        }
    }

    /**
     * Seven-day Wi-Fi scan that differs from the others by clipping each window to the package's
     * first install time; results go into weekUsageMapMobile.
     */
    private void scanWeekWifiUsage() {
        List<String> applist = new ArrayList<>();

        //scanning for last 7 days
        Calendar cal2 = new GregorianCalendar();
        cal2.add(Calendar.DAY_OF_YEAR, -7);
        Date windowStart = cal2.getTime();
        Log.d(logTag, "two months ago" + windowStart);
        final long start = windowStart.getTime();
        Log.d(logTag, "in millis seven" + (System.currentTimeMillis() - start) + " Current time: " + System.currentTimeMillis());
        for (Object pkginfoObj : packages) {
            PackageInfo packageInfo = (PackageInfo) pkginfoObj;

            // uid is only logged; the query below reads packageInfo.applicationInfo.uid again.
            int uid = packageInfo.applicationInfo.uid;
            Log.d(logTag, "uniqueIdsadd" + uid);
            try {
                // Asks PackageManager again for firstInstallTime; a NameNotFoundException, for
                // instance from a package removed since onPreExecute, lands in the catch and skips
                // the package.
                PackageInfo packageInfos = packageManager.getPackageInfo(packageInfo.packageName, 0);
                long timeInstalled = packageInfos.firstInstallTime;
                Log.d(logTag, "first time installed" + Math.max(start, timeInstalled));
                // The query starts at the later of the window start and the install time, so for
                // an app installed two days ago the window covers two days rather than seven.
                networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null, Math.max(start, timeInstalled), System.currentTimeMillis(), packageInfo.applicationInfo.uid);
            } catch (Exception e) {
                publishProgress(new String[]{packageInfo.packageName});
                continue;
            }

            NetworkStats.Bucket bucket;
            long mRxTotal = 0;
            long mTxTotal = 0;


            do {
                bucket = new NetworkStats.Bucket();
                int uniqueID = bucket.getUid();
                Log.d(logTag, "uniqueId" + uniqueID);
                networkStats.getNextBucket(bucket);

                long bucketUid = bucket.getUid();
                Log.d(logTag, "UID asdfghjkl" + bucketUid);

                mRxTotal += bucket.getRxBytes();
                mTxTotal += bucket.getTxBytes();
            }
            while (networkStats.hasNextBucket());
            //Get Number of bytes Received
            double rxMb = mRxTotal / 1024L; //converts to KB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "KB");
            }
            rxMb = rxMb / 1024.00;    //converts to MB
            if (rxMb < 1024.00) {
                Log.d(logTag, "total byte" + rxMb + "MB");
            }
            double rxGb = rxMb / 1024.00;    //converts to GB
            if (rxGb < 1024.00) {
                Log.d(logTag, "total byte" + rxGb + "GB");
            }

            //Get Number of bytes Sent
            double txMb = mTxTotal / 1024L;  //converts to KB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "KB");
            }
            txMb = txMb / 1024.00;    //converts to MB
            if (txMb < 1024.00) {
                Log.d(logTag, "total byte" + txMb + "MB");
            }
            double txGb = txMb / 1024.00;    //converts to GB
            if (txGb < 1024.00) {
                Log.d(logTag, "total byte" + txGb + "GB");
            }


            Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " + rxMb + "tx(MB):" + txMb);
            double totalByte = bucket.getRxBytes() + bucket.getTxBytes();
            Log.d("total", "total" + totalByte);
            if (totalByte < 1024.00)
            {
                Log.d(logTag, "total byte%.02f" + totalByte + "Bytes");
            }

            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "KB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "MB");
            }
            totalByte = totalByte / 1024.00;
            if (totalByte < 1024.00) {
                Log.d(logTag, "total byte" + totalByte + "GB");
            }

            String txLabel = wrapWithColor(String.format("%.2f", txMb) + " MB ", " #9dc183 ");
            String rxLabel = wrapWithColor(String.format("%.2f", rxMb) + " MB ", "#fec47f ");
            applist.add(String.format("%.2f", txMb) + " MB " + String.format("%.2f", rxMb) + " MB " + packageInfo);

            //Discard byte data less than 0.01
            if (!(rxMb < 0.01 && txMb < 0.01)) {
                List<AppUsage> appUsageList2 = new ArrayList<>();
                AppUsage usage = new AppUsage(rxMb, packageInfo);
                appUsageList2.add(usage);
                // Shares weekUsageMapMobile with scanWeekMobileUsage, so week results use one map
                // whichever network was active.
                putUsage(weekUsageMapMobile, txMb, appUsageList2);
            }
            networkStats.close();

            Set set2 = monthUsageMap.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
            }
            publishProgress(new String[]{packageInfo.packageName});

        }

    }

    /**
     * Appends usageList to the list already stored under key, or stores usageList itself when the
     * key is new, so the caller's list becomes the map's value and later appends change it in
     * place. Lookups go through the map's comparator, so for these reverse-ordered maps two keys
     * match when Double.compareTo finds them equal.
     */
    private void putUsage(TreeMap map, double key, List<AppUsage> usageList) {
        // The unchecked cast relies on the stored value being a List<AppUsage>, which holds for
        // the values this method puts.
        List<AppUsage> existing = (List<AppUsage>) map.get(key);
        if (existing != null) {
            existing.addAll(usageList);
        } else {
            map.put(key, usageList);
        }
    }

    /**
     * Wraps text in an HTML font tag whose colour attribute is inserted unquoted, e.g. ("1.43 MB
     * ", "c") gives <font color=c>1.43 MB </font>; any spaces in the colour string end up inside
     * the tag.
     */
    private String wrapWithColor(String string, String color) {
        StringBuilder html = new StringBuilder();
        html.append("<font color=");
        html.append(color);
        html.append(">");
        html.append(string);
        html.append("</font>");
        return html.toString();
    }

    /**
     * Runs on the UI thread from onPostExecute: it notifies the listener when asked to, then
     * assigns the three static map references to DataUsageActivity, so both classes share the same
     * objects and the next runScan's clear() empties what that activity holds.
     */
    protected void finishScan(Void result) {
        super.onPostExecute(result);
        if (this.notifyOnFinish) {
            // callback must be non-null whenever notifyOnFinish is true, or this call throws.
            this.callback.onComplete(true);
        }
        DataUsageActivity.weekUsageMap = weekUsageMapMobile;
        DataUsageActivity.dayUsageMap = dayUsageMapWifi;
        DataUsageActivity.monthUsageMap = monthUsageMap;

        // Any failure to dismiss, including a null reference or a collected dialog, is caught and
        // ignored; the maps are already handed over before this point.
        try {
            ((AlertDialog) this.dialogRef.get()).dismiss();
        } catch (Exception e) {

        }


    }

    /**
     * Background body: clears the shared maps, then picks the three Wi-Fi or the three mobile
     * scans by the active network's type; with no active network, or any other type, no scan runs
     * and the maps are handed over empty.
     */
    protected Void runScan
            (Void... voids) {
        // Clearing first keeps an earlier run's entries from mixing in, since the maps are static
        // and shared by all instances.
        dayUsageMapWifi.clear();
        weekUsageMapMobile.clear();
        monthUsageMap.clear();
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                Log.d("type", "wifi");
                //this case is for wifi usage ie during wifi use
                scanDayWifiUsage();
                scanWeekWifiUsage();
                scanMonthWifiUsage();
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                //this case is for mobile usage
                Log.d("type", "mobile");

                scanDayMobileUsage();
                scanWeekMobileUsage();
                scanMonthMobileUsage();
            }
        }
        return null;
    }

    /**
     * Receives the package name sent by each publishProgress call and adds a fixed 0.2 to
     * progress; the names go on to the superclass and are not read here.
     */
    protected void updateProgress
            (String ... strings){
        super.onProgressUpdate(strings);
        progress += 0.2;
    }

    /**
     * Stores the view weakly, so the task does not keep it alive.
     */
    public void setTextView
            (TextView textView){
        this.textViewRef = new WeakReference(textView);
    }

    /**
     * Must be called before execute: onPreExecute dereferences this reference to set the bar's
     * maximum and would throw if it were unset.
     */
    public void setProgressBar
            (ProgressBar progressBar){
        this.progressBarRef = new WeakReference(progressBar);
    }

    /**
     * Worker-thread entry point that ignores its arguments and delegates to runScan; the null it
     * returns reaches onPostExecute.
     */
    @Override
    protected Object doInBackground
            (Object[]objects){
        return runScan();
    }

    /**
     * Casts the null result to Void and forwards it to finishScan on the UI thread.
     */
    @Override
    protected void onPostExecute
        (Object object){
        finishScan((Void) object);
    }

    /**
     * UI-thread setup run before doInBackground: it lists installed packages, keeps those that are
     * neither system apps nor one fixed package name, and sizes the progress bar to match.
     */
    @Override
    protected void onPreExecute
        (){
        super.onPreExecute();
        this.packages = new ArrayList();
        // contextRef.get() returns null once the context has been collected, and the cast call
        // would then throw, so the context must be alive at execute time.
        packageManager = ((Context) contextRef.get()).getPackageManager();
        // The flags ask for permission, metadata and signature data in each PackageInfo.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
        for (PackageInfo packInfo : packageInfos) {
            try {
                // The flags are read through a fresh getApplicationInfo call, and the bitwise test
                // keeps a package only if FLAG_SYSTEM is clear, so updated system apps that still
                // carry FLAG_SYSTEM are left out too.
                if (!packInfo.packageName.equals("org.lanrano.updatemkavach")
                    && ((packageManager.getApplicationInfo(packInfo.packageName, 0).flags & (ApplicationInfo.FLAG_SYSTEM)) != ApplicationInfo.FLAG_SYSTEM)) {
                    // discard this app and system apps
                    this.packages.add(packInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that vanishes between the listing and this lookup is printed and left
                // out.
                e.printStackTrace();
            }

        }
        // Counts only the kept packages: 120 installed, 80 of them system apps and one the
        // excluded name, give 39.
        this.packageCount = packages.size();
        ((ProgressBar) this.progressBarRef.get()).setMax(this.packageCount);
    }

    /**
     * The cast to String[] holds because every publishProgress call in the scans passes a
     * String[], which arrives here as the varargs array itself.
     */
    @Override
    protected void onProgressUpdate
            ( Object[]objects){
        updateProgress((String[]) objects);
    }



}
