/*
 * Shows one app's details and usage history. The package info comes from the launching intent in
 * onCreate, and loadAppDetails uses it to fill in the icon, name and installer label, plus four
 * foreground-time figures from UsageStatsManager. It also wires buttons that open the app's system
 * settings page or launch the app. Each usage window is aggregated separately and looked up by
 * package name, with its own NullPointerException catch, so an empty window does not stop the
 * rest. Both onResume and the settings result can close the screen.
 */
package org.lanrano.updatemkavach.ui;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.lanrano.updatemkavach.R;

public class ActiveTimeStatsAnalysisInfo extends AppCompatActivity
{
  /**
   * Set from firstInstallTime in loadAppDetails, or from lastUpdateTime when the last-used lookup
   * finds no entry; it bounds the start of that lookup.
   */
  private long installTime;
  
  private PackageInfo packageInfo;
  
  /**
   * Request code that onActivityResult uses to tell the settings-page result apart from any other.
   */
  private final int uninstallRequestCode = 4414;
  /**
   * Read once in onCreate from a private preferences file; its value only feeds the mode
   * comparison at the end of onCreate.
   */
  private SharedPreferences statsPrefs;
  private String toggleModel;
  
  /**
   * Assigned in onCreate before loadAppDetails runs, and every usage query in this class goes
   * through it.
   */
  UsageStatsManager usageStatsManager;
  
  private String logTag = "VIEW_APP_DETAILS_ACTIVITY";
  
  /**
   * Must run after packageInfo and usageStatsManager are set, since almost every step dereferences
   * them. Views are bound first, then static details, then buttons, then each usage window in its
   * own try block.
   */
  private void loadAppDetails()
  {
    AppBarLayout appBarLayout = findViewById(R.id.view_app_details_activity_app_bar);
    CircleImageView ivAppIcon = findViewById(R.id.view_app_details_iv_app_icon);
    TextView tvPackageName = findViewById(R.id.view_app_details_tv_package_name);
    TextView tvAppName = findViewById(R.id.view_app_details_tv_app_name);
    TextView tvInstallerName = findViewById(R.id.view_app_details_tv_installer_name);
    TextView tvDailyUsage = findViewById(R.id.view_app_details_tv_daily_usage);
    TextView tvWeeklyUsage = findViewById(R.id.view_app_details_tv_weekly_usage);
    TextView tvMonthlyUsage = findViewById(R.id.view_app_details_tv_monthly_usage);
    TextView tvPastAppUsage = findViewById(R.id.view_app_details_tv_past_week_time_usage);
    // If the package cannot be resolved, the icon view keeps its layout default and the method
    // carries on.
    try
    {
      ivAppIcon.setImageDrawable(getPackageManager().getApplicationIcon(packageInfo.packageName));
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    String installerPackageName = getPackageManager().getInstallerPackageName(packageInfo.packageName);
    // getInstallerPackageName can return null; the first equals call then throws and the catch
    // shows the generic label. The literal strings "null" and "pc" show as ADB, and any unknown
    // installer shows its package name unchanged.
    try
    {
      Log.d(logTag, "installer Source" + installerPackageName);
      if (installerPackageName.equals("com.android.vending")) {
        tvInstallerName.setText("Play Store");
      } else if (installerPackageName.equals("com.google.android.packageinstaller")) {
        tvInstallerName.setText("Default Package Installer");
      } else if ((installerPackageName.equals("null")) || (installerPackageName.equals("pc"))) {
        tvInstallerName.setText("ADB");
      } else {
        tvInstallerName.setText(installerPackageName);
      }
    }
    catch (Exception e)
    {
      tvInstallerName.setText("Package Installer");
    }
    tvPackageName.setText(packageInfo.packageName);
    tvAppName.setText(getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
    Button btnUninstall = findViewById(R.id.view_app_details_btn_uninstall);
    btnUninstall.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Opens the system app-details settings page for this package, addressed by a package: URI
        // built with Uri.fromParts.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageInfo.packageName, null));
        // Whether this screen closes is decided in onActivityResult by this request code.
        startActivityForResult(intent, uninstallRequestCode);
      }
    });
    Button btnOpenApp = findViewById(R.id.view_app_details_btn_open_app);
    // The launch listener is attached only when the package appears in the installed list;
    // otherwise the button gets no listener and a toast is shown.
    if (isAppInstalled(packageInfo.packageName)) {
      btnOpenApp.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
          // getLaunchIntentForPackage returns null for a package with no launcher entry, so the
          // click then does nothing.
          if (launchIntent != null) {
            startActivity(launchIntent);
          }
        }
      });
    } else {
      Toast.makeText(getBaseContext(), getResources().getString(R.string.not_present_device), Toast.LENGTH_SHORT).show();
    }
    // If the aggregated map has no entry for the package, get returns null, the call chain throws,
    // and installTime falls back to lastUpdateTime.
    try
    {
      installTime = packageInfo.firstInstallTime;
      DateFormat.format("dd/MM/yyyy", new Date(installTime)).toString();
      Log.d(logTag, "installed time " + installTime);
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.YEAR, -1);
      // Usage stats are queried for at most one year back, never before installation
      long lastTimeUsed = usageStatsManager.queryAndAggregateUsageStats(Math.max(installTime, cal.getTimeInMillis()), System.currentTimeMillis()).get(packageInfo.packageName).getLastTimeUsed();
      Log.d(logTag, "time usage" + lastTimeUsed);
      int hours = (int)(lastTimeUsed / 3600000L % 24L);
      Log.d(logTag, "time usage insec with app name HOUR:" + hours + getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
      int days = hours / 24;
      Log.d(logTag, "time usage insec with app name  DAY:" + days + getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
      Log.d(logTag, "time usage insec with app name MONTHS:" + (int)(days * 0.032855D) + getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
      // Taking the max keeps the date no earlier than installation; a last-used value of 0 yields
      // the install date.
      String lastUsedDate = DateFormat.format("dd/MM/yyyy", new Date(Math.max(lastTimeUsed, installTime))).toString();
      Log.d(logTag, "last used on :" + lastUsedDate + ":year" + DateFormat.format("yyyy", new Date(lastTimeUsed)).toString());
    }
    catch (NullPointerException e)
    {
      installTime = packageInfo.lastUpdateTime;
      DateFormat.format("dd/MM/yyyy", new Date(installTime)).toString();
    }
    try
    {
      // The daily window is the 24 hours ending now. Each unit is taken modulo the next larger one
      // and there is no day field: 3,723,000 ms gives 1h : 2m : 3s.
      Calendar calendar = new GregorianCalendar();
      calendar.add(Calendar.DAY_OF_YEAR, -1);
      Log.d(logTag, "daily time usage" + calendar);
      Date dayAgo = calendar.getTime();
      Log.d(logTag, "daily time.........." + dayAgo + " package" + packageInfo.packageName + "app name" + getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
      long startTime = dayAgo.getTime();
      long totalTime = usageStatsManager.queryAndAggregateUsageStats(startTime, System.currentTimeMillis()).get(packageInfo.packageName).getTotalTimeInForeground();
      int minutes = (int)(totalTime / 60000L % 60L);
      int seconds = (int)(totalTime / 1000L) % 60;
      int hours = (int)(totalTime / 3600000L % 24L);
      Log.d(logTag, "time usage Daily" + totalTime + ":" + hours + ":" + minutes + ":" + seconds + ":");
      tvDailyUsage.setText(hours + "h : " + minutes + "m : " + seconds + "s");
    }
    catch (NullPointerException e)
    {
      // No entry for the package in this window means no foreground time, so zeros are shown
      // instead of leaving the label unchanged.
      tvDailyUsage.setText("0h : 0m : 0s");
      Log.d(logTag, "null pointer exception");
    }
    try
    {
      Calendar calendar = new GregorianCalendar();
      calendar.add(Calendar.DATE, -7);
      Date weekAgo = calendar.getTime();
      Log.d(logTag, "sevendaysago" + weekAgo);
      long startTime = weekAgo.getTime();
      long totalTime = usageStatsManager.queryAndAggregateUsageStats(startTime, System.currentTimeMillis()).get(packageInfo.packageName).getTotalTimeInForeground();
      Log.d(logTag, "time usage" + totalTime);
      int minutes = (int)(totalTime / 60000L % 60L);
      int seconds = (int)(totalTime / 1000L) % 60;
      int hours = (int)(totalTime / 3600000L % 24L);
      Log.d(logTag, "time usage weekly" + totalTime + ":" + hours + ":" + minutes + ":" + seconds + ":");
      // Whole days are shown separately here, so hours wrap at 24 without loss: 90,061,000 ms
      // gives 1D : 1h : 1m : 1s.
      long days = totalTime / 86400000L;
      tvWeeklyUsage.setText(days + "D : " + hours + "h : " + minutes + "m : " + seconds + "s");
    }
    catch (NullPointerException e)
    {
      tvWeeklyUsage.setText("0D : 0h : 0m : 0s");
      Log.d(logTag, "null pointer exception");
    }
    try
    {
      Calendar calendar = new GregorianCalendar();
      // The window runs from 14 days back to 7 days back, which is the week before the last seven
      // days.
      calendar.add(Calendar.DATE, -7);
      Date weekAgo = calendar.getTime();
      Log.d(logTag, "sevendaysago" + weekAgo);
      long endTime = weekAgo.getTime();
      Calendar twoWeeksCalendar = new GregorianCalendar();
      twoWeeksCalendar.add(Calendar.DAY_OF_YEAR, -14);
      long startTime = twoWeeksCalendar.getTime().getTime();
      // Both ends are passed explicitly, whereas the daily, weekly and monthly queries end at the
      // current time.
      long totalTime = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime).get(packageInfo.packageName).getTotalTimeInForeground();
      Log.d(logTag, "time usage" + totalTime);
      int minutes = (int)(totalTime / 60000L % 60L);
      int seconds = (int)(totalTime / 1000L) % 60;
      int hours = (int)(totalTime / 3600000L % 24L);
      Log.d(logTag, "time usage weekly" + totalTime + ":" + hours + ":" + minutes + ":" + seconds + ":");
      long days = totalTime / 86400000L;
      String pastWeekUsage = days + "D : " + hours + "h : " + minutes + "m : " + seconds + "s";
      Log.d(logTag, "past week Active time Stats weekly" + pastWeekUsage + "Package name" + packageInfo.packageName);
      tvPastAppUsage.setText(pastWeekUsage);
      new SimpleDateFormat("MMM dd");
    }
    catch (NullPointerException e)
    {
      // Unlike the daily and weekly blocks, no zero text is set here, so the label keeps whatever
      // text it already holds.
      Log.d(logTag, "null pointer exception");
    }
    try
    {
      Calendar calendar = new GregorianCalendar();
      Date now = calendar.getTime();
      // Counts 30 calendar days back from now; now was captured first, so the window ends at the
      // same instant it starts counting from.
      calendar.add(Calendar.DAY_OF_YEAR, -30);
      Date monthAgo = calendar.getTime();
      Log.d(logTag, "one Month ago date" + monthAgo + " " + now);
      long startTime = monthAgo.getTime();
      long endTime = now.getTime();
      long firstInstallTime = packageInfo.firstInstallTime;
      long max = Math.max(startTime, firstInstallTime);
      Log.d(logTag, "one Month ago date Time " + startTime + " " + endTime + " " + firstInstallTime + " max " + max + " " + System.currentTimeMillis());
      long totalTime = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime).get(packageInfo.packageName).getTotalTimeInForeground();
      Log.d(logTag, "time usage" + totalTime);
      int minutes = (int)(totalTime / 60000L % 60L);
      int seconds = (int)(totalTime / 1000L) % 60;
      int hours = (int)(totalTime / 3600000L % 24L);
      Log.d(logTag, "time usage Monthly" + totalTime + ":" + hours + ":" + minutes + ":" + seconds + ":");
      tvMonthlyUsage.setText(totalTime / 86400000L + "D : " + hours + "h : " + minutes + "m : " + seconds + "s");
    }
    catch (NullPointerException e)
    {
      Log.d(logTag, "null pointer exception");
    }
  }
  
  /**
   * Scans every installed application (flags 0) and returns on the first package-name match. It
   * runs on each resume, so its cost grows with the number of installed apps.
   */
  public boolean isAppInstalled(String packageName)
  {
    for (ApplicationInfo applicationInfo : getPackageManager().getInstalledApplications(0))
    {
      if (applicationInfo.packageName.equals(packageName)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The screen closes only when the settings screen reports OK for this request. Every other
    // request code is ignored.
    if (requestCode == uninstallRequestCode)
    {
      if (resultCode == RESULT_OK) {
        finish();
      }
    }
    else {
      return;
    }
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_app_details_appinfo);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(R.string.title_app_statistics);
    Intent intent = getIntent();
    // Both loadAppDetails and onResume read fields of packageInfo, so the launching intent has to
    // carry this extra.
    packageInfo = ((PackageInfo)intent.getParcelableExtra("scanned_app_from_expanded_list"));
    // When the key is absent, "model_Manual" is used.
    statsPrefs = getSharedPreferences("org.lanrano.updatemkavach.stats", MODE_PRIVATE);
    toggleModel = statsPrefs.getString("toggle_model", "model_Manual");
    // Assigned before loadAppDetails because every usage query reads it.
    usageStatsManager = ((UsageStatsManager)getSystemService(USAGE_STATS_SERVICE));
    loadAppDetails();
    if (toggleModel.equalsIgnoreCase("model_Manual")) {}
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // No items are inflated here, so the options menu adds nothing beyond the action bar's up
    // button.
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Any selected item, including the up arrow, closes the screen.
    finish();
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Runs on every return to the screen, including after the settings page, so the screen closes
    // once the package no longer appears, even without an OK result.
    boolean bool = isAppInstalled(packageInfo.packageName);
    if (bool)
    {
      Log.d(logTag, "on resume if called");
      return;
    }
    Log.d(logTag, "on resume else called");
    finish();
  }
}
