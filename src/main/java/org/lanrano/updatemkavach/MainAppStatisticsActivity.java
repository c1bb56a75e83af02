/*
 * Shows an app-statistics screen: a two-slice pie chart built from scan totals in a private
 * SharedPreferences file, plus four cards that open time-usage, data-usage, app-update and
 * app-analysis screens. On creation, on each post-resume and on the ScanCallback completion,
 * updateLastScanInfo reads the stored counts and last scan time and rebuilds the chart.
 * initScanningApps starts four background scan tasks in parallel. Each task's listener re-enables
 * the cards and swaps the scan gif for the demo text when it finishes. Usage access is required:
 * the permission dialog comes back after each return from settings until access is granted or the
 * user cancels, which closes the screen. onStart posts a delayed runnable that disables the cards
 * again, and onDestroy removes it.
 */
package org.lanrano.updatemkavach;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.datausage.AppDataUsageTask;
import appusage.AppUsageScanTask;
import app.datausage.ScanCallback;
import app.datausage.ScanListener;
import app.datausage.ScanTask;
import app.datausage.UsageScanTask;
import app.onboarding.OnboardingHelper;
import app.scan.ui.StatsBottomSheet;

import org.lanrano.updatemkavach.ui.AppAnalysisActivity;
import org.lanrano.updatemkavach.ui.DataUsageActivity;
import org.lanrano.updatemkavach.ui.TimeUsageActivityMain;

import pl.droidsonroids.gif.GifImageView;

public class MainAppStatisticsActivity extends AppCompatActivity implements ScanCallback {

    /**
     * Request code for the usage-access settings screen; onActivityResult sends its result, like
     * any result other than a successful Wi-Fi return, to a fresh permission check.
     */
    private final int usageRequestCode = 1007;
    private boolean scanAppsRunning = false;
    /**
     * Each flag is set true once its scan task has started and set back to false by that task's
     * stop button; showScanTaskDialog and showAppUsageScanDialog both write scanAppsRunningSecond.
     */
    private boolean scanAppsRunningSecond = false;
    private boolean scanAppsRunningThird = false;
    private boolean scanAppsRunningFirst = false;
    OnboardingHelper onboardingHelper;
    ProgressBar appAnalysisProgress;
    ProgressBar appUpdateProgress;
    ProgressBar dataUsageProgress;
    ProgressBar timeUsageProgress;
    ImageView appAnalysisIcon;
    ImageView appUpdateIcon;
    ImageView dataUsageIcon;
    ImageView timeUsageIcon;
    CardView timeUsageCard;
    CardView dataUsageCard;
    CardView appUpdateCard;
    CardView appAnalysisCard;
    GifImageView scanInitGif;
    TextView demoScanText;
    /**
     * Set by initScanningApps; until then, tapping a pie slice shows a toast instead of the
     * category bottom sheet. It is an instance field, so a recreated activity starts at false
     * again.
     */
    private boolean initialScanStarted = false;
    private String logTag = "Main_AppStatsActivity";
    /**
     * Assigned in updateLastScanInfo, which onCreate calls, so click and showAppUsageScanDialog
     * can read it afterwards.
     */
    private SharedPreferences statsPrefs;
    private TextView lastScanStatusText;
    private TextView dialogText;
    Button stopScanButton;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there;
     * onDestroy clears everything it still holds.
     */
    private final Handler sectionsHandler = new Handler();

    /**
     * Asks AppOpsManager for the usage-stats op under this app's uid and package. Any mode other
     * than MODE_ALLOWED, including the default mode, brings up the permission dialog.
     * checkOpNoThrow reports a mode instead of throwing a SecurityException.
     */
    private void checkUsageStatsPermission() {
        if (((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow("android:get_usage_stats",
                Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            showUsagePermissionDialog();
        }
    }

    /**
     * Reloads the scan summary from the private stats file and pushes it into the status line and
     * the pie chart. Counts become percentages of the stored user-app total: with 12 apps, 3
     * high-risk and 9 low-risk, the shares come out as 300/12 = 25.0 and 900/12 = 75.0.
     */
    private void updateLastScanInfo() {
        statsPrefs = getSharedPreferences("org.lanrano.updatemkavach.stats", Context.MODE_PRIVATE);
        // The case-insensitive "never" check in setupPieChart matches this fallback only when the
        // resource resolves to that word.
        String lastScanTime = statsPrefs.getString("last_scan_time", getResources().getString(R.string.never));
        // Read as an int but held as a float, so the divisions below are floating point; a total
        // of 0 gives a non-finite share rather than an ArithmeticException.
        float totalAppsInstalled = statsPrefs.getInt("total_user_apps", 0);

        // The int product count * 100 is formed first, then divided by the float total.
        float highRisk = (statsPrefs.getInt("total_high_risk_apps", 0) * 100) / totalAppsInstalled;
        statsPrefs.getInt("total_medium_risk_apps", 0);
        float lowRisk = (statsPrefs.getInt("total_low_risk_apps", 0) * 100) / totalAppsInstalled;
        lastScanStatusText.setText(getResources().getString(R.string.last_scan) + " " + lastScanTime);
        statsPrefs.getString("toggle_model", "model_Manual");
        setupPieChart(highRisk, lowRisk, totalAppsInstalled, lastScanTime);
    }

    private void findLastScanStatusView() {
        lastScanStatusText = (TextView) findViewById(R.id.activity_main_tv_last_scan_status);
    }

    /**
     * Rebuilds the chart on each call. Slice 0 carries the low-risk share under the Play Store
     * label, and slice 1 carries the high-risk share under the other-apps label. Values are drawn
     * neither as numbers nor as slice text, so the legend and the center text carry the meaning.
     */
    private void setupPieChart(float percentHighRisk, float percentLowRisk, float totalAppsInstalled,
            String lastScanTime) {
        PieChart chart = (PieChart) findViewById(R.id.activity_main_pi_chart);
        // MPAndroidChart takes this as a percentage of the chart radius, so 80 leaves a wide hole
        // for the center text.
        chart.setHoleRadius(80);
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(percentLowRisk, getResources().getString(R.string.google_play_store_apps)));
        pieEntries.add(new PieEntry(percentHighRisk, getResources().getString(R.string.other_apps)));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        // PieDataSet picks colors by entry index, so slice 0 takes the first color and slice 1 the
        // second.
        dataSet.setColors(ColorTemplate.rgb("#3cb371"),
                ColorTemplate.rgb("#6495ed"), ColorTemplate.rgb("#3498db"));
        // -1 is the ARGB int for opaque white.
        dataSet.setValueTextColor(-1);
        dataSet.setValueTextSize(14.0f);
        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        // With PercentFormatter and setUsePercentValues, any drawn values would read as
        // percentages of the slice sum; value drawing is switched off on both the data set and the
        // data.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setDrawValues(false);
        dataSet.setSliceSpace(0.0f);
        // A zero selection shift keeps a tapped slice from sliding outward; taps still reach the
        // listener set below.
        dataSet.setSelectionShift(0.0f);
        chart.setData(data);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setXEntrySpace(30.0f);
        chart.getLegend().setTextSize(12.0f);
        chart.setDrawSliceText(false);
        chart.animate();
        // The "no data" center text appears only when the stored time is exactly "never", ignoring
        // case. Any other value clears it, hides the scan-start gif and shows the demo text instead.
        if (lastScanTime.equalsIgnoreCase("never")) {
            chart.setCenterText(getResources().getString(R.string.no_data_avail1)
                    + getResources().getString(R.string.no_data_avail2));
        } else {
            chart.setCenterText("");
            scanInitGif.setVisibility(View.GONE);
            demoScanText.setVisibility(View.VISIBLE);
        }
        chart.setCenterTextColor(getResources().getColor(R.color.colorPrimary));
        chart.setCenterTextSize(18.0f);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Slice 0 holds the Play Store apps, slice 1 the other apps
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight's x is the entry index within the data set, so 0.0 and 1.0 match
                // the two entries added above.
                if (h.getX() == 0.0) {
                    openCategoryScan("PLAY_STORE_APPS");
                } else if (h.getX() == 1.0) {
                    openCategoryScan("NON_PLAY_STORE_APPS");
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Forces a redraw with the new data and center text.
        chart.invalidate();
    }

    /**
     * Opens the bottom sheet for the tapped category only after a scan has been started in this
     * activity instance; otherwise a toast explains the chart.
     */
    private void openCategoryScan(String category) {
        if (this.initialScanStarted) {
            StatsBottomSheet sheet = new StatsBottomSheet(category);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
            return;
        }
        showPieChartToast();
    }

    /**
     * Back presses and outside taps do not dismiss the dialog. The user must either open
     * usage-access settings or cancel, which also closes this activity.
     */
    private void showUsagePermissionDialog() {
        View alertDialog = getLayoutInflater()
                .inflate(R.layout.layout_custom_dialog_ask_usage_permission, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(alertDialog);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.open_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result returns under usageRequestCode, which onActivityResult routes to
                // checkUsageStatsPermission, so the dialog reappears if access is still off.
                MainAppStatisticsActivity.this.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                        usageRequestCode);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Declining closes the activity rather than leaving it running without usage
                // access.
                MainAppStatisticsActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Informational dialog shown from the action-bar info item; like the other dialogs here, it
     * can be closed only through its button.
     */
    private void showInfoDialog() {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        this.dialogText = (TextView) view.findViewById(R.id.custom_dialog_txtVW);
        this.dialogText.setText(R.string.dialog_app_stats_info_text);
        new AlertDialog.Builder(this).setTitle(R.string.dialog_app_stats_title).setView(view)
                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setIcon(R.drawable.ic_main_info_blue_24).setCancelable(false).show();
    }

    /**
     * Shown when a slice is tapped before any scan has started; the custom view and long duration
     * are applied through the Toast(Context) constructor and setView.
     */
    private void showPieChartToast() {
        View layout = getLayoutInflater()
                .inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        ((TextView) layout.findViewById(R.id.textView2)).setText(R.string.pie_chart_toast_txt);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(16, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Refreshes onboarding state before super.onCreate, binds the cards and status views, then
     * checks usage access and draws the chart. updateLastScanInfo must come after
     * findLastScanStatusView and after scanInitGif and demoScanText are bound, since it writes to
     * all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is built from the base context and is refreshed again in onStart.
        this.onboardingHelper = new OnboardingHelper(getBaseContext());
        this.onboardingHelper.refresh();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_stats);
        this.timeUsageCard = (CardView) findViewById(R.id.btn_time_usage);
        this.dataUsageCard = (CardView) findViewById(R.id.btn_most_data_usage);
        this.appUpdateCard = (CardView) findViewById(R.id.app_update_btn);
        this.appAnalysisCard = (CardView) findViewById(R.id.app_analysis_btn);
        this.scanInitGif = (GifImageView) findViewById(R.id.stats_scan_init);
        this.demoScanText = (TextView) findViewById(R.id.demoScan);

        final LinearLayout rootView = (LinearLayout) findViewById(R.id.activity_main_container);
        // Insets are handled in applyWindowInsets, which pads the root itself.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> applyWindowInsets(
                v, windowInsets));
        // Any extras disable the four cards at start, whatever their value, and they must then
        // include a string under "key" because matches is called on it directly. matches tests the
        // whole string as a regular expression, so only exactly "okk" takes the first branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("key").matches("okk")) {
                applySectionsEnabled(false);
            } else {
                applySectionsEnabled(false);
            }
        }
        // getSupportActionBar relies on the theme supplying an action bar; the up arrow it shows
        // is handled by the finish branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_app_statistics);
        // Runs before the remaining views are bound; the dialog it may show uses none of them.
        checkUsageStatsPermission();
        this.dialogText = (TextView) findViewById(R.id.custom_dialog_txtVW);
        this.stopScanButton = (Button) findViewById(R.id.btn_stop_scan);
        this.timeUsageIcon = (ImageView) findViewById(R.id.time_usage_icon);
        this.dataUsageIcon = (ImageView) findViewById(R.id.data_usage_icon);
        this.appUpdateIcon = (ImageView) findViewById(R.id.app_update_icon);
        this.appAnalysisIcon = (ImageView) findViewById(R.id.app_analysis_icon);
        this.timeUsageProgress = (ProgressBar) findViewById(R.id.time_usage_progress_spinner);
        this.dataUsageProgress = (ProgressBar) findViewById(R.id.data_usage_progress_spinner);
        this.appUpdateProgress = (ProgressBar) findViewById(R.id.app_update__progress_spinner);
        this.appAnalysisProgress = (ProgressBar) findViewById(R.id.app_analysis_progress_spinner);
        findLastScanStatusView();
        updateLastScanInfo();
    }

    /**
     * Pads the root against the system bars and returns CONSUMED, so child views receive no
     * further insets. Worked case on API 35: a 24 px status bar, a 56 px action bar and a 48 px
     * navigation bar give a top padding of 80 and a bottom padding of 48. On earlier releases only
     * the 48 px bottom padding is set, and left and right insets are ignored on both paths.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        // Action bar height, if the theme defines one
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    getResources().getDisplayMetrics());
        }
        // From API 35 the top padding also covers the bars and the action bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setPadding(0, bars.top + actionBarHeight, 0, bars.bottom);
        } else {
            view.setPadding(0, 0, 0, bars.bottom);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    protected void onStart() {
        // Each onStart posts a new runnable without removing the previous one, so several can be
        // pending after repeated starts; onDestroy clears them all.
        Handler newHandler = this.sectionsHandler;
        // After 20 minutes the other sections are disabled again
        newHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Whichever branch runs, the unconditional call after it leaves the four cards
                // disabled; the else branch still shows the gif again and hides the demo text. As
                // in onCreate, a "key" string is needed whenever extras exist.
                Bundle bundle = MainAppStatisticsActivity.this.getIntent().getExtras();
                if (bundle != null) {
                    if (bundle.getString("key").matches("okk")) {
                        MainAppStatisticsActivity.this.applySectionsEnabled(false);
                    } else {
                        MainAppStatisticsActivity.this.applySectionsEnabled(true);
                        MainAppStatisticsActivity.this.scanInitGif.setVisibility(View.VISIBLE);
                        MainAppStatisticsActivity.this.demoScanText.setVisibility(View.GONE);
                    }
                }
                MainAppStatisticsActivity.this.applySectionsEnabled(false);
                Log.d(MainAppStatisticsActivity.this.logTag, "resend1");
            }
        }, 1200000L);
        // Resets the controls to their idle state on every start: the stop button is enabled and
        // each card shows its icon instead of a spinner.
        this.stopScanButton.setEnabled(true);
        showIcon(this.timeUsageIcon, this.timeUsageProgress);
        showIcon(this.dataUsageIcon, this.dataUsageProgress);
        showIcon(this.appUpdateIcon, this.appUpdateProgress);
        showIcon(this.appAnalysisIcon, this.appAnalysisProgress);
        this.onboardingHelper.refresh();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including all runnables posted
        // by onStart, so none runs against a destroyed activity.
        this.sectionsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // click shows the spinner on the app-update card before it launches the update screen;
        // coming back here swaps the icon back in.
        showIcon(this.appUpdateIcon, this.appUpdateProgress);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after each resume, so results that a scan or another screen stored meanwhile appear
        // in the chart and the status line.
        updateLastScanInfo();
    }

    /**
     * Starts the data-usage scan task and wires its progress views and stop button, which come
     * from a freshly inflated scanning layout. The listener restores the cards and the demo text
     * when the task reports completion.
     */
    private void showDataUsageScanDialog(boolean initialProcess) {
        View base = getLayoutInflater().inflate(R.layout.layout_dialog_apps_stats_scanning,
                null);
        ProgressBar progressBar = (ProgressBar) base.findViewById(R.id.dialog_scanning_apps_progress_bar);
        TextView textView = (TextView) base.findViewById(R.id.dialog_scanning_apps_current_app_name);
        AppDataUsageTask appUsageScanTask = new AppDataUsageTask(this, initialProcess, Boolean.TRUE, new ScanListener() {
            @Override
            public void onComplete(boolean completed) {
                MainAppStatisticsActivity.this.applySectionsEnabled(true);
                MainAppStatisticsActivity.this.scanInitGif.setVisibility(View.GONE);
                MainAppStatisticsActivity.this.demoScanText.setVisibility(View.VISIBLE);
            }
        });
        appUsageScanTask.setProgressBar(progressBar);
        appUsageScanTask.setStatusView(textView);
        // THREAD_POOL_EXECUTOR lets this task run alongside the other three started by
        // initScanningApps instead of queuing behind them on AsyncTask's default serial executor.
        appUsageScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        appUsageScanTask.getStatus();
        Log.d(this.logTag, "appUsage Scanner" + appUsageScanTask.getStatus());
        ((Button) base.findViewById(R.id.dialog_scanning_apps_btn_stop_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(true) may interrupt the worker thread; the flag and all four card icons
                // are reset here rather than in the task.
                appUsageScanTask.cancel(true);
                MainAppStatisticsActivity.this.scanAppsRunningFirst = false;
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.timeUsageIcon, MainAppStatisticsActivity.this.timeUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.dataUsageIcon, MainAppStatisticsActivity.this.dataUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appUpdateIcon, MainAppStatisticsActivity.this.appUpdateProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appAnalysisIcon, MainAppStatisticsActivity.this.appAnalysisProgress);
            }
        });
        // Set only after the task has already been handed to the executor.
        this.scanAppsRunningFirst = true;
    }

    /**
     * Only the presence of an active network is tested; a null result means there is no default
     * network.
     */
    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Offers Wi-Fi settings under request 1008 or mobile network settings under 1009;
     * onActivityResult shows its toast only for 1008 with RESULT_OK.
     */
    private void showNetworkAccessDialog() {
        View alertDialog = getLayoutInflater()
                .inflate(R.layout.layout_custom_dialog_ask_network_access, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(alertDialog);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.wifi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainAppStatisticsActivity.this.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1008);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.mobile), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainAppStatisticsActivity.this.startActivityForResult(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS), 1009);
            }
        });
        builder.setNeutralButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * ScanCallback hook. showScanTaskDialog registers this activity as the ScanTask callback, so a
     * finished scan redraws the chart from the newly stored values.
     */
    @Override
    public void onComplete(Void aBoolean) {
        updateLastScanInfo();
    }

    /**
     * Enables or disables the four cards by id and tints their icons with the matching color
     * resource. It changes only enabled state and tint, not the icon and spinner visibility
     * handled by showIcon and showProgress.
     */
    private void applySectionsEnabled(boolean enabled) {
        Log.d(this.logTag, "enableOrDisableOtherSection: fffff");
        findViewById(R.id.btn_time_usage).setEnabled(enabled);
        findViewById(R.id.btn_most_data_usage).setEnabled(enabled);
        findViewById(R.id.app_update_btn).setEnabled(enabled);
        findViewById(R.id.app_analysis_btn).setEnabled(enabled);
        int iconTintColor = getResources().getColor(R.color.disable_buttons);
        if (enabled) {
            iconTintColor = getResources().getColor(R.color.enable_buttons);
        }
        ((ImageView) findViewById(R.id.time_usage_icon)).setColorFilter(iconTintColor);
        ((ImageView) findViewById(R.id.data_usage_icon)).setColorFilter(iconTintColor);
        ((ImageView) findViewById(R.id.app_update_icon)).setColorFilter(iconTintColor);
        ((ImageView) findViewById(R.id.app_analysis_icon)).setColorFilter(iconTintColor);
    }

    /**
     * Routes card taps by view id. Time usage opens directly, while data usage and app analysis
     * need an active network and otherwise show the network dialog. App update switches its card
     * to the spinner and opens the update screen, and any other id does nothing.
     */
    public void click(View view) {
        this.stopScanButton = (Button) findViewById(R.id.btn_stop_scan);
        Intent intent;
        if (view.getId() == R.id.btn_time_usage) {
            startActivity(new Intent(this, TimeUsageActivityMain.class));
            // statsPrefs is already set here because onCreate ran updateLastScanInfo.
            Log.d("ShowTime: ", statsPrefs.getString("last_scan_time", ""));
        } else if (view.getId() == R.id.btn_most_data_usage) {
            if (isNetworkAvailable()) {
                intent = new Intent(this, DataUsageActivity.class);
                intent.putExtra("key2", "dataP");
                startActivity(intent);
            } else {
                showNetworkAccessDialog();
            }
        } else if (view.getId() == R.id.app_update_btn) {
            showProgress(this.appUpdateIcon, this.appUpdateProgress);
            initAppUpdate(view);
        } else if (view.getId() == R.id.app_analysis_btn) {
            if (isNetworkAvailable()) {
                startActivity(new Intent(this, AppAnalysisActivity.class));
            } else {
                showNetworkAccessDialog();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu_bar_info, menu);
        return true;
    }

    /**
     * Any item other than info, including the up arrow, closes the activity; returning true marks
     * every selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuInfo_btn) {
            showInfoDialog();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Opens the update status screen, passing "passupdate" under "key56"; the view argument is not
     * read.
     */
    public void initAppUpdate(View view) {
        Intent intent = new Intent(this, MainAppUpdateStatusActivity.class);
        intent.putExtra("key56", "passupdate");
        startActivity(intent);
    }

    /**
     * Starts all four scan tasks back to back, each with its initial flag set, then marks the scan
     * as started so that pie slices open category sheets. The scan gif shows and the demo text
     * stays hidden until the first task to finish calls its listener.
     */
    public void initScanningApps(View view) {
        this.scanInitGif.setVisibility(View.VISIBLE);
        this.demoScanText.setVisibility(View.GONE);
        showScanTaskDialog(true);
        showAppUsageScanDialog(true);
        showDataUsageScanDialog(true);
        showUsageScanDialog(Boolean.TRUE);
        this.initialScanStarted = true;
    }

    public void showScanTaskDialog(boolean initialScan) {
        View base = getLayoutInflater().inflate(R.layout.layout_dialog_apps_stats_scanning,
                null);
        ProgressBar progressBar = (ProgressBar) base.findViewById(R.id.dialog_scanning_apps_progress_bar);
        TextView textView = (TextView) base.findViewById(R.id.dialog_scanning_apps_current_app_name);
        // Results come back here through two routes: the callback redraws the chart via
        // onComplete(Void), and the listener restores the cards. The callback field is also
        // assigned directly below.
        final ScanTask task = new ScanTask(this, this, true, new ScanListener() {
            @Override
            public void onComplete(boolean completed) {
                MainAppStatisticsActivity.this.applySectionsEnabled(true);
                MainAppStatisticsActivity.this.scanInitGif.setVisibility(View.GONE);
                MainAppStatisticsActivity.this.demoScanText.setVisibility(View.VISIBLE);
            }
        });
        task.callback = this;
        task.setProgressBar(progressBar);
        task.setStatusText(textView);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        task.getStatus();
        Log.d(this.logTag, "appUsage Scanner2" + task.getStatus());
        ((Button) base.findViewById(R.id.dialog_scanning_apps_btn_stop_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.cancel(true);
                MainAppStatisticsActivity.this.scanAppsRunningSecond = false;
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.timeUsageIcon, MainAppStatisticsActivity.this.timeUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.dataUsageIcon, MainAppStatisticsActivity.this.dataUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appUpdateIcon, MainAppStatisticsActivity.this.appUpdateProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appAnalysisIcon, MainAppStatisticsActivity.this.appAnalysisProgress);
            }
        });
        this.scanAppsRunningSecond = true;
    }

    /**
     * Same wiring as the other scan starters, applied to UsageScanTask; scanAppsRunningThird is
     * its own flag.
     */
    public void showUsageScanDialog(Boolean initialScan) {
        View base = getLayoutInflater().inflate(R.layout.layout_dialog_apps_stats_scanning,
                null);
        ProgressBar progressBar = (ProgressBar) base.findViewById(R.id.dialog_scanning_apps_progress_bar);
        TextView textView = (TextView) base.findViewById(R.id.dialog_scanning_apps_current_app_name);
        UsageScanTask usageScanTask = new UsageScanTask(this, initialScan, true, new ScanListener() {
            @Override
            public void onComplete(boolean completed) {
                MainAppStatisticsActivity.this.applySectionsEnabled(true);
                MainAppStatisticsActivity.this.scanInitGif.setVisibility(View.GONE);
                MainAppStatisticsActivity.this.demoScanText.setVisibility(View.VISIBLE);
            }
        });
        usageScanTask.setProgressBar(progressBar);
        usageScanTask.setTextView(textView);
        usageScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        ((Button) base.findViewById(R.id.dialog_scanning_apps_btn_stop_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usageScanTask.cancel(true);
                MainAppStatisticsActivity.this.scanAppsRunningThird = false;
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.timeUsageIcon, MainAppStatisticsActivity.this.timeUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.dataUsageIcon, MainAppStatisticsActivity.this.dataUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appUpdateIcon, MainAppStatisticsActivity.this.appUpdateProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appAnalysisIcon, MainAppStatisticsActivity.this.appAnalysisProgress);
            }
        });
        this.scanAppsRunningThird = true;
    }

    /**
     * Idle state of a card: icon visible, spinner gone. showProgress is the inverse.
     */
    public void showIcon(ImageView imageView, ProgressBar progressBar) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress(ImageView imageView, ProgressBar progressBar) {
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the app-usage scan. Its stop button clears scanAppsRunningSecond, the flag it shares
     * with showScanTaskDialog, so stopping either scan clears it for both.
     */
    public void showAppUsageScanDialog(boolean refreshRequested) {
        View base = getLayoutInflater().inflate(R.layout.layout_dialog_apps_stats_scanning,
                null);
        base.setEnabled(false);
        ProgressBar progressBar = (ProgressBar) base.findViewById(R.id.dialog_scanning_apps_progress_bar);
        TextView textView = (TextView) base.findViewById(R.id.dialog_scanning_apps_current_app_name);
        AppUsageScanTask appUsageScanTask = new AppUsageScanTask(this, refreshRequested, true, new ScanListener() {
            @Override
            public void onComplete(boolean completed) {
                MainAppStatisticsActivity.this.applySectionsEnabled(true);
                MainAppStatisticsActivity.this.scanInitGif.setVisibility(View.GONE);
                MainAppStatisticsActivity.this.demoScanText.setVisibility(View.VISIBLE);
            }
        });
        appUsageScanTask.setProgressBar(progressBar);
        appUsageScanTask.setTextView(textView);
        new ArrayList<>();
        Log.d(this.logTag, "appUsage Scanner1" + appUsageScanTask.getStatus());
        // The timestamp is only the fallback in the log line below: a stored last_scan_time wins
        // when present, and nothing is written back.
        String currentDateTimeString = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss", Locale.getDefault())
                .format(new Date());
        Log.d("StartShowTime: ", statsPrefs.getString("last_scan_time", "" + currentDateTimeString));
        appUsageScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        appUsageScanTask.getStatus();
        Log.d(this.logTag, "appUsage Scanner2" + appUsageScanTask.getStatus());
        ((Button) base.findViewById(R.id.dialog_scanning_apps_btn_stop_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUsageScanTask.cancel(true);
                MainAppStatisticsActivity.this.scanAppsRunningSecond = false;
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.timeUsageIcon, MainAppStatisticsActivity.this.timeUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.dataUsageIcon, MainAppStatisticsActivity.this.dataUsageProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appUpdateIcon, MainAppStatisticsActivity.this.appUpdateProgress);
                MainAppStatisticsActivity.this.showIcon(MainAppStatisticsActivity.this.appAnalysisIcon, MainAppStatisticsActivity.this.appAnalysisProgress);
            }
        });
        this.scanAppsRunningSecond = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows only when the Wi-Fi settings screen (1008) returns RESULT_OK. Every
        // other result, including a return from usage-access settings, leads to a fresh permission
        // check. That check shows the dialog again if access is still missing.
        if (requestCode == usageRequestCode && requestCode == 1009 || ((requestCode == 1008 && resultCode == RESULT_OK))) {
            Toast.makeText(this, getResources().getString(R.string.permisstion_grant), Toast.LENGTH_SHORT).show();
        } else {
            checkUsageStatsPermission();
        }
    }

}
