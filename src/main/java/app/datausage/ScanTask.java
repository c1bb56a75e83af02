/*
 * Scans the installed, launchable non-system packages with AppScanner and splits the results by
 * whether the installer is labelled "Play Store". onPreExecute builds the package list and sizes
 * the progress bar. doInBackground scans and publishes each package name, and onProgressUpdate
 * shows the name and advances the bar. onPostExecute saves counts, sorts, assigns the lists to
 * AppScanLists statics and calls the callback, so setProgressBar, setStatusText and callback must
 * be set before execute().
 */
package app.datausage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.scan.ui.AppScanLists;
import app.scan2.AppDetails2;
import app.scan2.AppScanner;

public class ScanTask extends AsyncTask<Void, String, Void> {

    private int progressCount = 0;

    private WeakReference<Context> contextRef;
    private boolean isInitialScan;

    public ScanCallback callback = null;
    private ArrayList<PackageInfo> packages;
    /**
     * These static lists are replaced in every onPreExecute, so a new run drops the previous run's
     * lists from these fields.
     */
    public static ArrayList<AppDetails2> flaggedApps, otherApps, playStoreApps;
    LayoutInflater inflater;

    private WeakReference<TextView> statusText;

    private PackageManager packageManager;
    private WeakReference<ProgressBar> progressBar;
    private ScanListener listener;
    private int totalCount;

    /**
     * The context is cast to AppCompatActivity to get its inflater, so it must be one; the
     * activity argument is not stored.
     */
    public ScanTask(Context context, Activity activity, boolean isInitialScan, ScanListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        inflater = ((AppCompatActivity) context).getLayoutInflater();
        this.isInitialScan = isInitialScan;
        this.listener = listener;
    }

    /**
     * Writes to a preferences file separate from InitialScanTask's. commit() saves synchronously
     * on the UI thread.
     */
    private void saveStats() {
        SharedPreferences prefs = contextRef.get().getSharedPreferences("org.lanrano.updatemkavach.stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Locale locale = Locale.getDefault();
        String currentTime = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss", locale).format(new Date());

        int userPackagesCount = packages.size();
        int systemPackagesCount = otherApps.size();
        int highRiskAppsCount = flaggedApps.size();
        int mediumRiskAppsCount = playStoreApps.size();
        editor.putString("last_scan_time", currentTime);
        editor.putInt("total_user_apps", userPackagesCount);
        editor.putInt("total_high_risk_apps", systemPackagesCount);
        editor.putInt("total_medium_risk_apps", highRiskAppsCount);
        editor.putInt("total_low_risk_apps", mediumRiskAppsCount);
        editor.commit();

    }

    /**
     * Orders the lists by app name with case-sensitive String.compareTo.
     */
    private void sortResults() {
        //sort the scan results lists
        Collections.sort(otherApps, new Comparator<AppDetails2>() {

            @Override
            public int compare(AppDetails2 o1, AppDetails2 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }
        });

        Collections.sort(flaggedApps, new Comparator<AppDetails2>() {

            @Override
            public int compare(AppDetails2 o1, AppDetails2 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }

        });

        Collections.sort(playStoreApps, new Comparator<AppDetails2>() {

            @Override
            public int compare(AppDetails2 o1, AppDetails2 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }

        });


    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // A single try surrounds the whole loop, so an exception on one package ends the scan;
            // onPostExecute still runs with the lists as they stand.
            for (final PackageInfo packageInfo : packages) {

                AppScanner appScanner = new AppScanner(contextRef.get(), packageManager, packageInfo);
                final AppDetails2 details = appScanner.scan();
                String riskLevel = details.getRiskLevel();
                String newLine = "\n";
                new StringBuilder().append(newLine).append(details.getPackageName()).append(" =========>> ").append(details.getRiskScore());
                //put results in respective lists
                if (details.getInstaller().equals("Play Store")) {
                    playStoreApps.add(details);
                } else {
                    otherApps.add(details);
                }

                //notify the progress
                String packageName = packageInfo.packageName;
                publishProgress(packageName);
            }
        } catch (Exception e) {

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The listener is called only on an initial scan; this constructor always sets it.
        if (isInitialScan) {
            listener.onComplete(true);
        }
        saveStats();
        sortResults();
        AppScanLists.nonPlayStoreApps = otherApps;
        AppScanLists.pendingApps = flaggedApps;
        AppScanLists.playStoreApps = playStoreApps;
        AppScanLists.scannedApps = packages;
        //inform the calling activity
        callback.onComplete(aVoid);

    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        try {
            statusText.get().setText(values[0]);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            statusText.get().setText(values[0]);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The counter goes up even if the status view is gone, which keeps the bar aligned with
        // the number of published packages.
        progressCount++;
        try {
            progressBar.get().setProgress(progressCount);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        packages = new ArrayList<>();
        otherApps = new ArrayList<>();
        flaggedApps = new ArrayList<>();
        playStoreApps = new ArrayList<>();

        packageManager = contextRef.get().getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
        for (int i = 0; i < installedPackages.size(); i++) {

            PackageInfo packageInfo = installedPackages.get(i);
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                // This uses the same FLAG_SYSTEM bit test; in addition, a launch intent is
                // required, so apps with no launcher entry are skipped.
                boolean isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
                if (!isSystemApp) {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                    if (intent != null) {
                        packages.add(packageInfo);
                    }
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }
        }
        totalCount = packages.size();
        // The max equals the package count, so the bar fills when progressCount reaches the last
        // package.
        progressBar.get().setMax(packages.size());
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = new WeakReference<ProgressBar>(progressBar);
    }

    public void setStatusText(TextView statusText) {
        this.statusText = new WeakReference<>(statusText);
    }


}
