/*
 * Shows one scanned app, taken from the launching intent, with its icon, names, installer, install
 * and last-used dates and its foreground time over the last day, seven days and thirty days. From
 * here the user can open the app or reach its system settings page. onCreate must set scannedApp
 * and usageStatsManager before showAppDetails runs, because every view is filled from those two.
 * When the settings screen returns, onActivityResult may drop the app from the static lists in
 * AppScanLists and close the screen. onResume closes the screen whenever the package is no longer
 * installed.
 */
package org.lanrano.updatemkavach.ui;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.scan2.AppDetails2;

import app.scan.ui.AppScanLists;

import org.lanrano.updatemkavach.R;

/**
 * Every method below dereferences scannedApp, so it must be non-null from onCreate onward.
 */
public class ViewAppStatsDetailsActivity extends androidx.appcompat.app.AppCompatActivity {

    private String logTag;
    /**
     * Fixed in the constructor and checked in onActivityResult, so only the settings screen opened
     * by the uninstall button triggers list removal.
     */
    private final int resultRequestCode;
    /**
     * Holds the first install time, or the last update time when the usage query for the package
     * yields nothing.
     */
    private long installTime;
    /**
     * Obtained in onCreate before showAppDetails; each window below reads one package from the
     * aggregated map, and a missing entry makes stats null.
     */
    UsageStatsManager usageStatsManager;
    private AppDetails2 scannedApp;
    private SharedPreferences prefs;
    /**
     * Read from prefs in onCreate, with "model_Manual" as the default.
     */
    private String toggleModel;

    public ViewAppStatsDetailsActivity() {
        resultRequestCode = 4414;
        logTag = "VIEW_APP_DETAILS_ACTIVITY";
    }

    /**
     * Fills every view in a single pass; each usage block has its own try, so a missing entry in
     * one window only resets that window's text.
     */
    private void showAppDetails(){
        AppBarLayout appBarLayout = findViewById(R.id.view_app_details_activity_app_bar);
        CircleImageView imageView = findViewById(R.id.view_app_details_iv_app_icon);
        TextView textView_PackageName = findViewById(R.id.view_app_details_tv_package_name);
        TextView textView_ApplicationName = findViewById(R.id.view_app_details_tv_app_name);
        TextView textView_InstallerName = findViewById(R.id.view_app_details_tv_installer_name);
        TextView textView_InstallationDate = findViewById(R.id.view_app_details_tv_installation_date);
        TextView textView_updateTime = findViewById(R.id.view_app_details_tv_last_update_date);
        TextView dailyView_updateTime = findViewById(R.id.view_app_details_tv_daily_usage);
        TextView weeklyView_updateTime = findViewById(R.id.view_app_details_tv_weekly_usage);
        TextView monthlyView_updateTime = findViewById(R.id.view_app_details_tv_monthly_usage);

        // A package that can't be found leaves the layout's default image in place.
        try {
            imageView.setImageDrawable(getPackageManager().getApplicationIcon(scannedApp.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        textView_InstallerName.setText(scannedApp.getInstaller());
        textView_PackageName.setText(scannedApp.getPackageName());
        textView_ApplicationName.setText(scannedApp.getAppName());

        Button uninstall = findViewById(R.id.view_app_details_btn_uninstall);
        uninstall.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", scannedApp.getPackageName(), null);
                intent.setData(uri);
                // The request code lets onActivityResult tell this return apart from any other
                // result.
                startActivityForResult(intent, resultRequestCode);
            }
        });

        Button openApp = findViewById(R.id.view_app_details_btn_open_app);

        // The open button only gets a listener when the package is installed; otherwise a toast is
        // shown and the button does nothing.
        if(isPackageInstalled(scannedApp.getPackageName())){
            openApp.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(scannedApp.getPackageName());
                    // apps without a launcher activity have no launch intent
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            });
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.not_present_device), Toast.LENGTH_SHORT).show();
        }

        try {
            installTime = scannedApp.getPackageInfo().firstInstallTime;
            String formatted = DateFormat.format("dd/MM/yyyy", new Date(installTime)).toString();
            Log.d(logTag,"installed time " + installTime);
            textView_InstallationDate.setText(formatted);
            Log.d(logTag,"installed date " + textView_InstallationDate );

            // The query window starts at whichever is later, one year ago or first install; an app
            // installed three months ago is queried from its install time.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR,-1);
            Map<String, UsageStats > u = usageStatsManager.queryAndAggregateUsageStats(Math.max(installTime, calendar.getTimeInMillis()),
                    System.currentTimeMillis());
            UsageStats stats = u.get(scannedApp.getPackageInfo().packageName);
            long timeUsageLast = (stats.getLastTimeUsed());
            Log.d(logTag,"time usage" + timeUsageLast);
            // The hours, days and months values here are only logged; only lastUsed reaches a
            // view.
            int hours = (int)((timeUsageLast/ (1000*60*60)) % 24);
            Log.d(logTag, "time usage insec with app name HOUR:" + hours+ scannedApp.getAppName());
            int months = hours/24;
            Log.d(logTag, "time usage insec with app name  DAY:" + months + scannedApp.getAppName());
            Log.d(logTag, "time usage insec with app name MONTHS:" + (int)(months*0.032855) + scannedApp.getAppName());
            // Taking the later of last use and install means a package with a last-used time of 0
            // shows its install date.
            String lastUsed = DateFormat.format("dd/MM/yyyy", new Date( Math.max(timeUsageLast, installTime))).toString();
            String year = DateFormat.format("yyyy", new Date(timeUsageLast)).toString();
            Log.d(logTag,"last used on :"+lastUsed + ":" +"year" + year);
            textView_updateTime.setText(lastUsed);

        }catch (NullPointerException e){
            // no usage stats for the package: fall back to the last update time
            installTime = scannedApp.getPackageInfo().lastUpdateTime;
            textView_updateTime.setText(DateFormat.format("dd/MM/yyyy",new Date(installTime)).toString());
        }

        try {
            // Window covering the 24 hours up to now.
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            Log.d(logTag,"daily time usage"+ calendar);
            Date dateBefore = calendar.getTime();
            Log.d(logTag,"daily time.........."+ dateBefore + " package" + scannedApp.getPackageName()+ "app name" + scannedApp.getAppName() );
            long timeInMilliseconds = dateBefore.getTime();
            Map<String, UsageStats > u = usageStatsManager.queryAndAggregateUsageStats(timeInMilliseconds, System.currentTimeMillis());
            UsageStats stats = u.get(scannedApp.getPackageName());
            long timeUsageLast = (stats.getTotalTimeInForeground());
            // The total splits into hour, minute and second parts; 5,025,000 ms is 5025 s, giving
            // 1h 23m 45s. The hour part wraps at 24 and this view has no day field.
            int timeInMin = (int)(timeUsageLast / (1000 * 60) % 60);
            int timeInSec = (int)(timeUsageLast/1000) % 60;
            int timeInHour = (int)(timeUsageLast / (1000 * 60 * 60) % 24);
            Log.d(logTag,"time usage Daily"+ timeUsageLast + ":" + timeInHour + ":" + timeInMin + ":" + timeInSec + ":");
            dailyView_updateTime.setText(timeInHour+"h : "+timeInMin+"m : "+ timeInSec+"s");
        }catch (NullPointerException e){
            // Shown when the map has no entry for the package.
            dailyView_updateTime.setText("0h : 0m : 0s");
            Log.d(logTag,"null pointer exception");
        }

        try {
            Calendar calendar = new GregorianCalendar();
            // Window covering the seven days up to now.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            Date sevendaysago = calendar.getTime();
            Log.d(logTag,"sevendaysago"+ sevendaysago);
            long timeInMilliseconds = sevendaysago.getTime();
            Map<String, UsageStats > u = usageStatsManager.queryAndAggregateUsageStats(timeInMilliseconds, System.currentTimeMillis());
            UsageStats stats = u.get(scannedApp.getPackageName());
            long timeUsageLast = (stats.getTotalTimeInForeground());
            Log.d(logTag,"time usage"+ timeUsageLast);
            int timeInMin = (int)(timeUsageLast / (1000 * 60) % 60);
            int timeInSec = (int)(timeUsageLast/ 1000) % 60;
            int timeInHour = (int)(timeUsageLast / (1000 * 60 * 60) % 24);
            Log.d(logTag,"time usage weekly"+ timeUsageLast + ":" + timeInHour + ":" + timeInMin + ":" + timeInSec + ":");
            // Whole days go here, since the hour part above is taken modulo 24; 90,000,000 ms
            // gives 25 hours, shown as 1D : 1h : 0m : 0s.
            long days = timeUsageLast / (1000L * 60 * 60 * 24);
            weeklyView_updateTime.setText(days+"D : "+timeInHour+"h : "+timeInMin+"m : "+ timeInSec+"s");

        }catch (NullPointerException e){
            weeklyView_updateTime.setText("0D : 0h : 0m : 0s");
            Log.d(logTag,"null pointer exception");
        }
        try {
            Calendar cal = new GregorianCalendar();
            // Read before the 30-day subtraction, so monthsago holds now and ends the window,
            // while aMonthAgo starts it.
            Date monthsago = cal.getTime();
            cal.add(Calendar.DAY_OF_MONTH, -30);
            Date aMonthAgo = cal.getTime();

            Log.d(logTag, "one Month ago date" + aMonthAgo + " " + monthsago);
            long oneDateMonthAgo = aMonthAgo.getTime();
            long currentTime = monthsago.getTime();
            PackageInfo packageInfo = scannedApp.getPackageInfo();
            long installDateTime = packageInfo.firstInstallTime;
            // b repeats the window start for the log; the query computes the same maximum itself,
            // so an app installed ten days ago is counted from its install.
            long b = Math.max(oneDateMonthAgo, installDateTime);
            Log.d(logTag, "one Month ago date Time " + oneDateMonthAgo + " " + currentTime + " " + installDateTime + " max " + b + " " + System.currentTimeMillis());
            Map<String, UsageStats> u = usageStatsManager.queryAndAggregateUsageStats(Math.max(oneDateMonthAgo, installDateTime), currentTime);
            UsageStats stats = u.get(scannedApp.getPackageName());

            long timeUsageLast = (stats.getTotalTimeInForeground());
            Log.d(logTag, "time usage" + timeUsageLast);
            int timeInMin = (int) (timeUsageLast / (1000 * 60) % 60);
            int timeInSec = (int) (timeUsageLast / 1000) % 60;
            int timeInHour = (int) (timeUsageLast / (1000 * 60 * 60) % 24);
            Log.d(logTag, "time usage Monthly" + timeUsageLast + ":" + timeInHour + ":" + timeInMin + ":" + timeInSec + ":");
            // Uses the same day, hour, minute and second split as the weekly view.
            monthlyView_updateTime.setText((timeUsageLast / (1000L * 60 * 60 * 24)) + "D : " + timeInHour + "h : " + timeInMin + "m : " + timeInSec + "s");
        }catch (NullPointerException e){
            monthlyView_updateTime.setText("0D : 0h : 0m : 0s");
            Log.d(logTag,"null pointer exception");
        }


    }

    /**
     * Picks the list from the installer label, matching "Play Store" without regard to case. It
     * removes every entry whose package name matches, also without regard to case. Removal goes
     * through the iterator, so the list is not changed under a running for-each loop.
     */
    private void removeFromAppLists(){
        if(scannedApp.getInstaller().equalsIgnoreCase("Play Store")){
            Log.d("SIZE","BEFORE: "+ AppScanLists.playStoreApps.size());
            Iterator<AppDetails2> iterator = AppScanLists.playStoreApps.iterator();
            while(iterator.hasNext()){
                AppDetails2 app = iterator.next();
                if(app.getPackageName().equalsIgnoreCase(scannedApp.getPackageName()))
                    iterator.remove();
            }
            Log.d("SIZE","AFTER: "+ AppScanLists.playStoreApps.size());
        } else {
            Log.d("SIZE","BEFORE: "+ AppScanLists.nonPlayStoreApps.size());
            Iterator<AppDetails2> iterator = AppScanLists.nonPlayStoreApps.iterator();
            while(iterator.hasNext()){
                AppDetails2 app = iterator.next();
                if(app.getPackageName().equalsIgnoreCase(scannedApp.getPackageName()))
                    iterator.remove();
            }
            Log.d("SIZE","AFTER: "+ AppScanLists.nonPlayStoreApps.size());
        }
    }

    /**
     * Linear scan of the installed applications with no flags; the package name must match
     * exactly, including case.
     */
    public boolean isPackageInstalled(String packagename) {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename))
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // When returning from the settings screen, Android delivers this callback before onResume,
        // so a removed app leaves the lists here before onResume checks the package.
        super.onActivityResult(requestCode, resultCode, data);

        // The request code ties this result to the settings screen opened by the uninstall button;
        // RESULT_OK or a package no longer installed drops the app from the lists and closes this screen.
        if (requestCode == resultRequestCode) {
            if (resultCode == RESULT_OK || !isPackageInstalled(scannedApp.getPackageName())) {
                removeFromAppLists();
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the action bar shows only the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_app_stats_details);
        // The up arrow arrives in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_app_statistics);
        // The extra key must match the sender's key, or scannedApp is null and showAppDetails
        // fails on its first dereference.
        scannedApp = getIntent().getParcelableExtra("scanned_app_from_expanded_list");
        prefs = getSharedPreferences("org.lanrano.updatemkavach.stats", MODE_PRIVATE);
        toggleModel = prefs.getString("toggle_model","model_Manual");
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // Runs after usageStatsManager is assigned, because every usage block queries it.
        showAppDetails();

        if(toggleModel.equalsIgnoreCase("model_Manual")){

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any selected item, including the up arrow, closes the screen before the default handling
        // runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including from the settings page. A package that is
        // gone closes the screen here without touching the lists, which only onActivityResult
        // changes.
        if(isPackageInstalled(scannedApp.getPackageName())){
            Log.d(logTag, "on resume if called");
        } else {
            Log.d(logTag, "on resume else called");
            finish();
        }
    }

}
