/*
 * Shows how many bytes one installed app sent and received over the active network type, both for
 * the last seven days and for the week before that. onCreate gets the system managers and the
 * app's PackageInfo from the intent and binds the views. It then calls showAppAndNetworkDetails,
 * which checks whether the active network is Wi-Fi or mobile and runs the matching pair of
 * loaders. Each loader queries NetworkStatsManager for the app's uid over its time window, sums
 * every bucket's rx and tx bytes, logs the sums in KB, MB and GB, and writes raw byte counts to
 * text views. All loaders share the networkStats field, and each one replaces and closes it in
 * turn, so they run one after another on the thread that runs onCreate.
 */
package org.lanrano.updatemkavach.ui;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.lanrano.updatemkavach.R;

/**
 * Expects the launching intent to carry a PackageInfo. showAppAndNetworkDetails and every loader
 * read selectedPackageInfo without a null check.
 */
public class ActiveNetworkInfo extends AppCompatActivity {

    CircleImageView appIconView;
    TextView appNameView;
    TextView packageNameView;
    TextView receivedBytesView;
    TextView transmittedBytesView;
    TextView wifiTotalBytesView;
    TextView wifiTotalBytesCardView;
    TextView receivedBytesPastWeekView;
    TextView transmittedBytesPastWeekView;
    TextView totalBytesPastWeekView;
    TextView activeNetworkNameView;
    TextView activeNetworkNamePastView;

    /**
     * The app whose traffic is shown. onCreate reads it from the intent, and the loaders use it
     * for the uid, package name and label.
     */
    PackageInfo selectedPackageInfo;
    NetworkStatsManager networkStatsManager;
    PackageManager packageManager;
    ConnectivityManager connectivityManager;
    /**
     * Shared by the four loaders. Each one assigns its own query result here, reads every bucket
     * and then closes it, so the loaders must not run at the same time.
     */
    NetworkStats networkStats = null;
    private String logTag = " DATA_INFO_DEMO";



    /**
     * Sums this app's mobile traffic and shows raw rx, tx and total bytes in the current-week
     * views. The window runs from seven days ago, or from first install if that is later, up to
     * now. showAppAndNetworkDetails calls it only when the active network is mobile.
     */
    private void loadWeeklyMobileUsage() {
        List<String> infos = new ArrayList<String>();
        Log.d(logTag, "connectedTOWifiSeven: ");
        // Subtracting seven days with DAY_OF_YEAR rolls back across month and year boundaries. On
        // 3 January, for example, the start lands on 27 December of the prior year.
        final Calendar current = new GregorianCalendar();
        current.add(Calendar.DAY_OF_YEAR, -7);
        final Date weekAgo = current.getTime();
        Log.d(logTag, "two months ago" + weekAgo);

        final long millis = weekAgo.getTime();

        long delta = System.currentTimeMillis() - millis;

        Log.d(logTag, "in millis seven" + delta + " Current time: " + System.currentTimeMillis());


        int uniqueIdsadd = selectedPackageInfo.applicationInfo.uid;
        Log.d(logTag, "uniqueIdsadd" + uniqueIdsadd);
        try {
            // firstInstallTime keeps the window from starting before install. If the app was
            // installed three days ago, Math.max picks the install time and the query covers three
            // days rather than seven.
            PackageInfo packageInfo2 = packageManager.getPackageInfo(selectedPackageInfo.packageName, 0);
            long installTime = packageInfo2.firstInstallTime;
            Log.d(logTag, "first time installed" + String.valueOf(Math.max(millis, installTime)));

            // A null subscriber id is passed, and the window ends at the current time. A
            // NameNotFoundException above or a rejected query, such as a SecurityException when
            // usage access is not granted, lands in the catch.
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                    null, Math.max(millis, installTime), System.currentTimeMillis(), selectedPackageInfo.applicationInfo.uid);
        } catch (Exception nnfe) {
            // On failure the method returns before writing any view, so the views keep the text
            // they had.
            Log.e(logTag, "mobile usage query failed", nnfe);
            return;
        }



        // One Bucket object is reused, and getNextBucket overwrites its fields on each call. That
        // is why each bucket's counts are added into rxBytes and txBytes right after it is read.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        int uniqueId = bucket.getUid();
        Log.d(logTag, "uniqueId" + uniqueId);
        Log.d(logTag, "connectedTOWifiSeven: uniqueId" + uniqueId);


        // The first bucket is read before the loop so the sums can start from its values. The loop
        // then adds every further bucket the query returned.
        networkStats.getNextBucket(bucket);

        long uid = bucket.getUid();
        Log.d(logTag, "UID asdfghjkl" + uid);
        long rxBytes= bucket.getRxBytes();
        long txBytes=bucket.getTxBytes();
        // add the remaining buckets of the query
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            rxBytes += bucket.getRxBytes();
            txBytes += bucket.getTxBytes();
        }
        // The division runs on longs before widening to double, so the value is whole kilobytes.
        // For example, 3000 bytes gives 2.0, and the MB and GB values below are derived from that.
        double receivedKb = rxBytes /1024;

        // Each unit step divides by 1024 and logs when the result is under 1024. Every later step
        // is smaller still, so a small value is logged at several units: 500 KB is logged as KB,
        // as about 0.49 MB and as GB.
        if(receivedKb < 1024){
            Log.d(logTag,"total byte" + receivedKb  + "KB");

        }

        double receivedMB = receivedKb / 1024;

        if(receivedMB < 1024){
            Log.d(logTag,"total byte" + receivedMB  + "MB");

        }
        double receivedGB = receivedMB / 1024;

        if(receivedGB < 1024){
            Log.d(logTag,"total byte" + receivedGB  + "GB");

        }

        // The transmitted count goes through the same KB, MB and GB ladder as the received count.
        double transKB= txBytes /1024;

        if(transKB < 1024){
            Log.d(logTag,"total byte" + transKB  + "KB");

        }

        double transMBTotal= transKB / 1024;

        if(transMBTotal < 1024){
            Log.d(logTag,"total byte" + transMBTotal  + "MB");

        }

        double transGB = transMBTotal / 1024;

        if(transGB < 1024){
            Log.d(logTag,"total byte" + transGB  + "GB");

        }

        // bucket.getUid() here reports the uid of the last bucket read by the loop.
        Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " +  receivedMB   + "tx(MB):" + transMBTotal);
        // The long sum is widened to double, so the total prints with a trailing .0. For example,
        // 2048 rx plus 1024 tx shows as 3072.0 Bytes.
        final double total= rxBytes + txBytes;
        Log.d("total","total"+ total);

        if(total < 1024){
            Log.d(logTag,"total byte%.02f"+ total   + "Bytes");

        }

        double bytekb= total/1024;

        if(bytekb < 1024){
            Log.d(logTag,"total byte"+ bytekb + "KB");

        }
        double byteMB= bytekb/1024;

        if(byteMB < 1024){
            Log.d(logTag,"total byte"+ byteMB + "MB");


        }

        double byteGB= byteMB/1024;
        if(byteGB < 1024){
            Log.d(logTag,"total byte"+ byteGB + "GB");


        }

        infos.add(String.format("%.2f", transMBTotal) + " MB " +
                String.format("%.2f", receivedMB)  + " MB " +
                selectedPackageInfo);

        // String.valueOf on a double switches to scientific notation at ten million or more, so
        // 12000000.0 would show as 1.2E7 Bytes. This loader writes the values as they are.
        wifiTotalBytesView.setText(String.valueOf(total) + " Bytes");
        receivedBytesView.setText(String.valueOf((double) rxBytes) + " Bytes");
        transmittedBytesView.setText(String.valueOf((double) txBytes) + " Bytes");
        // Releases the query result. The next loader assigns a fresh one to the same field.
        networkStats.close();

        Log.d(logTag, "fetchWifiUsageDetails: total wifi bytes" + String.valueOf(total));
    }



    /**
     * Sums this app's Wi-Fi traffic for the week before the one loadWeeklyWifiUsage covers, from
     * fourteen days ago to seven days ago. It writes the result to the past-week views.
     */
    private void loadPastWeekWifiUsage() {

        Log.d(logTag, "analysis: ");

        // Start of the window. Unlike the current-week loaders, this start is not clamped to the
        // install time.
        Calendar current = new GregorianCalendar();
        current.add(Calendar.DAY_OF_YEAR, -14);

        Date twoWeeksAgo = current.getTime();
        Log.d(logTag, "14 days ago date" + twoWeeksAgo);
        final long millis = twoWeeksAgo.getTime();


        long delta = System.currentTimeMillis() - millis;
        Log.d(logTag, "in millis" + delta + " Current time: " + System.currentTimeMillis());

        // End of the window, taken from a second calendar. Run on the 20th at noon, the query
        // covers the 6th at noon up to the 13th at noon.
        final Calendar weekAgoCal = new GregorianCalendar();
        weekAgoCal.add(Calendar.DAY_OF_YEAR, -7);

        final Date weekAgo = weekAgoCal.getTime();
        Log.d(logTag, "two months ago" + weekAgo);
        final long weekAgoMillis = weekAgo.getTime();


        long weekDelta = System.currentTimeMillis() - weekAgoMillis;
        Log.d(logTag, "in millis" + weekDelta + " Current time: " + System.currentTimeMillis());
        try {
            // The start comes from the fourteen-day calendar and the end from the seven-day one,
            // so the current week is excluded from this sum.
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI,
                    null, millis, weekAgoMillis, selectedPackageInfo.applicationInfo.uid);
        } catch (Exception nnfe) {
            Log.e(logTag, "past week wifi usage query failed", nnfe);
            return;
        }

        // Bucket reuse and summation work as in loadWeeklyMobileUsage.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        int uniqueId = bucket.getUid();
        Log.d(logTag, "uniqueId" + uniqueId);


        networkStats.getNextBucket(bucket);

        long uid = bucket.getUid();
        Log.d(logTag, "UID asdfghjkl" + uid);
        long rxBytes= bucket.getRxBytes();
        long txBytes=bucket.getTxBytes();
        // add the remaining buckets of the query
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            rxBytes += bucket.getRxBytes();
            txBytes += bucket.getTxBytes();
        }
        double receivedKb = rxBytes /1024;

        if(receivedKb < 1024){
            Log.d(logTag,"total byte" + receivedKb  + "KB");

        }

        double receivedMB = receivedKb / 1024;

        if(receivedMB < 1024){
            Log.d(logTag,"total byte" + receivedMB  + "MB");

        }
        double receivedGB = receivedMB / 1024;

        if(receivedGB < 1024){
            Log.d(logTag,"total byte" + receivedGB  + "GB");

        }

        double transKB= txBytes /1024;

        if(transKB < 1024){
            Log.d(logTag,"total byte" + transKB  + "KB");

        }

        double transMBTotal= transKB / 1024;

        if(transMBTotal < 1024){
            Log.d(logTag,"total byte" + transMBTotal  + "MB");

        }

        double transGB = transMBTotal / 1024;

        if(transGB < 1024){
            Log.d(logTag,"total byte" + transGB  + "GB");

        }

        Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " +  receivedMB   + "tx(MB):" + transMBTotal);

        final double total= rxBytes + txBytes;
        Log.d("total","total"+ total);

        if(total < 1024){
            Log.d(logTag,"total byte%.02f"+ total   + "Bytes");

        }

        double bytekb= total/1024;

        if(bytekb < 1024){
            Log.d(logTag,"total byte"+ bytekb + "KB");

        }
        double byteMB= bytekb/1024;

        if(byteMB < 1024){
            Log.d(logTag,"total byte"+ byteMB + "MB");


        }

        double byteGB= byteMB/1024;
        if(byteGB < 1024){
            Log.d(logTag,"total byte"+ byteGB + "GB");


        }

        // Kept as doubles so the display step below can test and format them. The stats object is
        // closed before any view is written.
        double pastRxBytes = rxBytes;
        double pastTxBytes = txBytes;
        double pastTotal = total;
        networkStats.close();

        // Large values print in scientific notation; show them as plain integers instead
        if (String.valueOf(pastTotal).contains("E")) {
            // Only the total is tested, since rx and tx are each no larger than it. If the total
            // prints plainly, so do both parts. When the total is large, all three go through
            // BigInteger, which yields the same digits for the smaller parts.
            Log.d(logTag, "fetchPastWeekWifiUsageDetails: E present ");
            // new BigDecimal(double) holds the exact value, and toBigInteger drops the fraction,
            // which is zero because the sums began as longs. For example, 12345678.0 becomes
            // 12345678 and is shown as 12345678.0 Bytes, matching the plain format.
            BigInteger totalInNormalForm = new BigDecimal(pastTotal).toBigInteger();
            BigInteger receivedBBytesInNormalForm = new BigDecimal(pastRxBytes).toBigInteger();
            BigInteger tranmitedBBytesInNormalForm = new BigDecimal(pastTxBytes).toBigInteger();


            totalBytesPastWeekView.setText(totalInNormalForm.toString() + ".0 Bytes");
            receivedBytesPastWeekView.setText(receivedBBytesInNormalForm.toString() + ".0 Bytes");
            transmittedBytesPastWeekView.setText(tranmitedBBytesInNormalForm.toString() + ".0 Bytes");

        } else {
            totalBytesPastWeekView.setText(String.valueOf(pastTotal) + " Bytes");
            receivedBytesPastWeekView.setText(String.valueOf(pastRxBytes) + " Bytes");
            transmittedBytesPastWeekView.setText(String.valueOf(pastTxBytes) + " Bytes");
            Log.d(logTag, "fetchPastWeekWifiUsageDetails: E not  present ");

        }

    }

    /**
     * Mobile counterpart of loadPastWeekWifiUsage, with the same window from fourteen to seven
     * days ago and the same summation. It writes the past-week views with String.valueOf directly,
     * without the scientific-notation branch.
     */
    private void loadPastWeekMobileUsage() {

        Log.d(logTag, "analysis: ");

        Calendar current = new GregorianCalendar();
        current.add(Calendar.DAY_OF_YEAR, -14);

        Date twoWeeksAgo = current.getTime();
        Log.d(logTag, "14 days ago date" + twoWeeksAgo);
        final long millis = twoWeeksAgo.getTime();


        long delta = System.currentTimeMillis() - millis;
        Log.d(logTag, "in millis" + delta + " Current time: " + System.currentTimeMillis());

        final Calendar weekAgoCal = new GregorianCalendar();
        // When passed to add, Calendar.DATE and DAY_OF_YEAR both move the date by whole days. This
        // gives the same seven-day offset as the Wi-Fi variant.
        weekAgoCal.add(Calendar.DATE, -7);

        final Date weekAgo = weekAgoCal.getTime();
        Log.d(logTag, "two months ago" + weekAgo);
        final long weekAgoMillis = weekAgo.getTime();


        long weekDelta = System.currentTimeMillis() - weekAgoMillis;
        Log.d(logTag, "in millis" + weekDelta + " Current time: " + System.currentTimeMillis());
        try {
            // The mobile network type with a null subscriber id, over the
            // fourteen-to-seven-days-ago window. Any failure is logged and the views are left
            // untouched.
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                    null, millis, weekAgoMillis, selectedPackageInfo.applicationInfo.uid);
        } catch (Exception nnfe) {
            Log.e(logTag, "past week mobile usage query failed", nnfe);
            return;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        int uniqueId = bucket.getUid();
        Log.d(logTag, "uniqueId" + uniqueId);


        networkStats.getNextBucket(bucket);

        long uid = bucket.getUid();
        Log.d(logTag, "UID asdfghjkl" + uid);
        long rxBytes= bucket.getRxBytes();
        long txBytes=bucket.getTxBytes();
        // add the remaining buckets of the query
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            rxBytes += bucket.getRxBytes();
            txBytes += bucket.getTxBytes();
        }
        double receivedKb = rxBytes /1024;

        if(receivedKb < 1024){
            Log.d(logTag,"total byte" + receivedKb  + "KB");

        }

        double receivedMB = receivedKb / 1024;

        if(receivedMB < 1024){
            Log.d(logTag,"total byte" + receivedMB  + "MB");

        }
        double receivedGB = receivedMB / 1024;

        if(receivedGB < 1024){
            Log.d(logTag,"total byte" + receivedGB  + "GB");

        }

        double transKB= txBytes /1024;

        if(transKB < 1024){
            Log.d(logTag,"total byte" + transKB  + "KB");

        }

        double transMBTotal= transKB / 1024;

        if(transMBTotal < 1024){
            Log.d(logTag,"total byte" + transMBTotal  + "MB");

        }

        double transGB = transMBTotal / 1024;

        if(transGB < 1024){
            Log.d(logTag,"total byte" + transGB  + "GB");

        }

        Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " +  receivedMB   + "tx(MB):" + transMBTotal);

        final double total= rxBytes + txBytes;
        Log.d("total","total"+ total);

        if(total < 1024){
            Log.d(logTag,"total byte%.02f"+ total   + "Bytes");

        }

        double bytekb= total/1024;

        if(bytekb < 1024){
            Log.d(logTag,"total byte"+ bytekb + "KB");

        }
        double byteMB= bytekb/1024;

        if(byteMB < 1024){
            Log.d(logTag,"total byte"+ byteMB + "MB");


        }

        double byteGB= byteMB/1024;
        if(byteGB < 1024){
            Log.d(logTag,"total byte"+ byteGB + "GB");


        }

        double pastRxBytes = rxBytes;
        double pastTxBytes = txBytes;
        double pastTotal = total;

        // Closed before the views are set, so only local values are used from here on.
        networkStats.close();
        totalBytesPastWeekView.setText(String.valueOf(pastTotal) + " Bytes");
        receivedBytesPastWeekView.setText(String.valueOf(pastRxBytes) + " Bytes");
        transmittedBytesPastWeekView.setText(String.valueOf(pastTxBytes) + " Bytes");

    }



    /**
     * Wi-Fi counterpart of loadWeeklyMobileUsage, using the same install-clamped seven-day window
     * ending now. It writes the current-week views through the same scientific-notation check as
     * loadPastWeekWifiUsage.
     */
    private void loadWeeklyWifiUsage() {
        List<String> infos = new ArrayList<String>();
        Log.d(logTag, "connectedTOWifiSeven: ");
        final Calendar current = new GregorianCalendar();
        current.add(Calendar.DAY_OF_YEAR, -7);
        final Date weekAgo = current.getTime();
        Log.d(logTag, "two months ago" + weekAgo);

        final long millis = weekAgo.getTime();

        long delta = System.currentTimeMillis() - millis;

        Log.d(logTag, "in millis seven" + delta + " Current time: " + System.currentTimeMillis());


        int uniqueIdsadd = selectedPackageInfo.applicationInfo.uid;
        Log.d(logTag, "uniqueIdsadd" + uniqueIdsadd);
        try {
            PackageInfo packageInfo2 = packageManager.getPackageInfo(selectedPackageInfo.packageName, 0);
            long installTime = packageInfo2.firstInstallTime;
            Log.d(logTag, "first time installed" + String.valueOf(Math.max(millis, installTime)));

            // The Wi-Fi network type with a null subscriber id. The start is the later of seven
            // days ago and first install, as traced in loadWeeklyMobileUsage.
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI,
                    null, Math.max(millis, installTime), System.currentTimeMillis(), selectedPackageInfo.applicationInfo.uid);
        } catch (Exception nnfe) {
            Log.e(logTag, "wifi usage query failed", nnfe);
            return;
        }



        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        int uniqueId = bucket.getUid();
        Log.d(logTag, "uniqueId" + uniqueId);
        Log.d(logTag, "connectedTOWifiSeven: uniqueId" + uniqueId);


        networkStats.getNextBucket(bucket);

        long uid = bucket.getUid();
        Log.d(logTag, "UID asdfghjkl" + uid);
        long rxBytes= bucket.getRxBytes();
        long txBytes=bucket.getTxBytes();
        // add the remaining buckets of the query
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            rxBytes += bucket.getRxBytes();
            txBytes += bucket.getTxBytes();
        }
        double receivedKb = rxBytes /1024;

        if(receivedKb < 1024){
            Log.d(logTag,"total byte" + receivedKb  + "KB");

        }

        double receivedMB = receivedKb / 1024;

        if(receivedMB < 1024){
            Log.d(logTag,"total byte" + receivedMB  + "MB");

        }
        double receivedGB = receivedMB / 1024;

        if(receivedGB < 1024){
            Log.d(logTag,"total byte" + receivedGB  + "GB");

        }

        double transKB= txBytes /1024;

        if(transKB < 1024){
            Log.d(logTag,"total byte" + transKB  + "KB");

        }

        double transMBTotal= transKB / 1024;

        if(transMBTotal < 1024){
            Log.d(logTag,"total byte" + transMBTotal  + "MB");

        }

        double transGB = transMBTotal / 1024;

        if(transGB < 1024){
            Log.d(logTag,"total byte" + transGB  + "GB");

        }

        Log.d(logTag, "uid:" + bucket.getUid() + " rx(MB): " +  receivedMB   + "tx(MB):" + transMBTotal);
        final double total= rxBytes + txBytes;

        // The counts are copied before networkStats is closed, so the display code below needs
        // nothing from the query result.
        double receivedBBytes = rxBytes;
        double transmittedBBytes = txBytes;
        networkStats.close();
        Log.d("total","total"+ total);

        if(total < 1024){
            Log.d(logTag,"total byte%.02f"+ total   + "Bytes");

        }

        double bytekb= total/1024;

        if(bytekb < 1024){
            Log.d(logTag,"total byte"+ bytekb + "KB");

        }
        double byteMB= bytekb/1024;

        if(byteMB < 1024){
            Log.d(logTag,"total byte"+ byteMB + "MB");


        }

        double byteGB= byteMB/1024;
        if(byteGB < 1024){
            Log.d(logTag,"total byte"+ byteGB + "GB");


        }

        infos.add(String.format("%.2f", transMBTotal) + " MB " +
                String.format("%.2f", receivedMB)  + " MB " +
                selectedPackageInfo);

        // Large values print in scientific notation; show them as plain integers instead
        if (String.valueOf(total).contains("E")) {
            // The sums started as longs, so converting through BigDecimal drops nothing and gives
            // the plain digits. A total of 12000000.0 is shown as 12000000.0 Bytes instead of
            // 1.2E7 Bytes.
            Log.d(logTag, "fetchPastWeekWifiUsageDetails: E present ");
            BigInteger totalInNormalForm = new BigDecimal(total).toBigInteger();
            BigInteger receivedBBytesInNormalForm = new BigDecimal(receivedBBytes).toBigInteger();
            BigInteger tranmitedBBytesInNormalForm = new BigDecimal(transmittedBBytes).toBigInteger();


            wifiTotalBytesView.setText(totalInNormalForm.toString() + ".0 Bytes");
            receivedBytesView.setText(receivedBBytesInNormalForm.toString() + ".0 Bytes");
            transmittedBytesView.setText(tranmitedBBytesInNormalForm.toString() + ".0 Bytes");

        } else {
            Log.d(logTag, "fetchPastWeekWifiUsageDetails: E  not present ");
            wifiTotalBytesView.setText(String.valueOf(total) + " Bytes");
            receivedBytesView.setText(String.valueOf(receivedBBytes) + " Bytes");
            transmittedBytesView.setText(String.valueOf(transmittedBBytes) + " Bytes");

        }

        Log.d(logTag, "fetchWifiUsageDetails: total wifi bytes" + String.valueOf(total));
    }



    /**
     * Finds every view that the loaders and showAppAndNetworkDetails write to. It must run after
     * setContentView, otherwise findViewById returns null. wifiTotalBytesCardView and
     * wifiTotalBytesView look up the same id and so refer to the same TextView.
     */
    private void bindViews() {
        appIconView = findViewById(R.id.view_app_details_iv_app_icon);
        appNameView = findViewById(R.id.view_app_details_tv_app_name);
        packageNameView = findViewById(R.id.view_app_details_tv_package_name);
        wifiTotalBytesCardView = findViewById(R.id.view_app_details_tv_total_wifi_bytes);


        receivedBytesView = findViewById(R.id.view_app_details_tv_Received_bytes);
        transmittedBytesView = findViewById(R.id.view_app_details_tv_transmitted_bytes);
        receivedBytesPastWeekView =  findViewById(R.id.view_app_details_tv_Received_bytes_of_past_week);
        transmittedBytesPastWeekView = findViewById(R.id.view_app_details_tv_transmitted_bytes_of_past_week);
        wifiTotalBytesView = findViewById(R.id.view_app_details_tv_total_wifi_bytes);
        totalBytesPastWeekView = findViewById(R.id.view_app_details_tv_total_bytes_wifi_past);

        activeNetworkNameView = findViewById(R.id.active_network_name);
        activeNetworkNamePastView=findViewById(R.id.active_network_name_past);

    }

    /**
     * Fills the header with the app's label, icon and package name, then picks the loaders by the
     * active network's type. With no active network, or a type that is neither Wi-Fi nor mobile,
     * no query runs and the usage views keep their layout text.
     */
    private void showAppAndNetworkDetails() {
        appNameView.setText(getPackageManager().getApplicationLabel(selectedPackageInfo.applicationInfo));
        try {
            // If the package cannot be found, only the icon stays unset and the rest of the screen
            // still loads.
            appIconView.setImageDrawable(getPackageManager().getApplicationIcon(selectedPackageInfo.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        packageNameView.setText(selectedPackageInfo.packageName);
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd");


        // getActiveNetworkInfo returns null when no network is connected, and the check below then
        // skips every usage query.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.d("type", "wifi");
                activeNetworkNameView.setText(networkInfo.getTypeName());
                activeNetworkNamePastView.setText(networkInfo.getTypeName());
                // The current-week loader runs first and closes networkStats before the past-week
                // loader reassigns it.
                loadWeeklyWifiUsage();
                loadPastWeekWifiUsage();

                Log.d(logTag, "setContentOnView: Wifi datapresent " + wifiTotalBytesView + totalBytesPastWeekView);
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.d("type", "mobile");
                activeNetworkNameView.setText(networkInfo.getTypeName());
                activeNetworkNamePastView.setText(networkInfo.getTypeName());
                loadWeeklyMobileUsage();
                loadPastWeekMobileUsage();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Delegates to the default handling, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. The managers and selectedPackageInfo must be set, and
        // bindViews must run after setContentView, before showAppAndNetworkDetails uses them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_data_usage_app_details);

        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.dialog_data_usage_stats_title);
        Log.d(logTag, "on create called");


        packageManager = getPackageManager();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The app to inspect comes from the launching intent under this key. If the extra is
        // missing, the field is null.
        selectedPackageInfo = getIntent().getParcelableExtra("scanned_app_from_expanded_list");

        // NetworkStatsManager needs API 23 or later. The system may reject queries for another
        // app's uid with a SecurityException, which each loader catches before returning.
        networkStatsManager = (NetworkStatsManager) getSystemService(NETWORK_STATS_SERVICE);

        bindViews();
        showAppAndNetworkDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item closes the screen, including the up arrow enabled in onCreate.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu adds no entries of its own.
        return true;
    }
}
