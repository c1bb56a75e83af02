/*
 * Runs the app's home screen: a grid of feature cards that each open their own activity, and a
 * scan button that starts an initial scan and, when usage access is held, three usage scans beside
 * it. onCreate wires the views, sends first-run users to onboarding or a welcome tutorial, checks
 * usage access, registers notification channels and repeating alarms, and reads the stored
 * last-scan time. While that time is still "Never" the cards stay disabled and greyed until a scan
 * reports completion. The static usagePermissionGranted flag, set by the permission check and by
 * onActivityResult, decides whether performInitialScan also starts the usage tasks. Play Core
 * in-app updates are queried once at start to reveal an update banner, and again from the banner's
 * button to launch an immediate update.
 */
package org.lanrano.updatemkavach;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import app.common.NotificationChannelFactory;
import app.datausage.AppDataUsageTask;
import appusage.AppUsageScanTask;
import app.datausage.InitialScanTask;
import app.datausage.ScanListener;
import app.datausage.UsageScanTask;
import util.DebugLog;
import app.onboarding.OnboardingHelper;
import app.tutorial.OnboardingPrefs;
import app.tutorial.TutorialSequences;

import org.lanrano.updatemkavach.addetector.MainAdDetectorActivity;
import org.lanrano.updatemkavach.onboarding.AppOnboarding;

/**
 * As a ScanListener, the activity enables the feature cards when a scan reports success.
 */
public class MainActivity extends AppCompatActivity implements ScanListener {
    String logTag  = "TestAppLocker";
    String activityName = "FirstActivity";
    Animation backdropAnimation;
    /**
     * performInitialScan reads this to choose between starting a scan and offering to abort one.
     * Being static, it belongs to the process rather than to this instance, so a recreated
     * activity sees the value an earlier instance left.
     */
    public static boolean initialScanRunning = false;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed. A reference that another instance has already replaced is left alone.
     */
    public static Activity activeInstance;
    /**
     * Passed with the usage-access settings intent, and matched again in onActivityResult to tell
     * that screen's return from other results.
     */
    private final int usageAccessRequestCode = 1007;
    boolean flagOne=false,flagTwo=false;
    /**
     * Static and false at process start. checkUsageAccessPermission and the grant branch of
     * onActivityResult set it true, and performInitialScan starts the three usage tasks only while it is true.
     */
    public static boolean usagePermissionGranted;
    String deviceManufacturer = "";
    /**
     * Null until the first scan starts here. It is kept so the abort dialog can cancel the running
     * task.
     */
    InitialScanTask initialScanTask;
    LinearLayout contentLayout;
    TextView initialScanningStatus, toolTipText;
    ImageView securityStatusIcon,hiddenAppsIcon,currentAppIcon,appStatsIcon,appRiskIcon,appScanIcon,otpAlertIcon,appIcon,appVerifierIcon;
    ProgressBar appScanProgress,hiddenAppsProgress,securityStatusProgress,appStatsProgress,appRiskProgress, appTheftProgress, otpAlertProgress,appVerifierProgress;
    CardView otpAlertCard;
    ArrayList itemList = new ArrayList();
    ArrayList selectedItems = new ArrayList();
    OnboardingHelper onboardingHelper;
    /**
     * Reassigned by both update checks, so startUpdateFlow launches through whichever manager the
     * latest check created.
     */
    private AppUpdateManager updateChecker;
    LinearLayout updateLayout;
    ImageButton closeButton;
    MaterialButton updateButton;

    /**
     * Each screen swaps its icon for a spinner while the next activity starts; onStart swaps them
     * back on return. The theft card has no branch here.
     */
    public void click(View view) {
        // Dispatch goes by the clicked view's id. An id with no matching branch does nothing.
        if (view.getId() == R.id.hidden_apps){

            showProgressHideIcon(hiddenAppsIcon,hiddenAppsProgress);

            Intent intent = new Intent(MainActivity.this, MainHiddenAppsActivity.class);
            intent.setAction("default");
            startActivity(intent);
        } else if (view.getId() == R.id.security_status) {

            showProgressHideIcon(securityStatusIcon, securityStatusProgress);
            startActivity(
                    new Intent(MainActivity.this, MainSecurityAdvisorActivity.class)
            );
        } else if (view.getId() == R.id.app_stats){
            showProgressHideIcon(appStatsIcon, appStatsProgress);
            Intent intent = new Intent(MainActivity.this, MainAppStatisticsActivity.class);
            intent.putExtra("key","okk");
            startActivity(
                    intent
            );

        } else if (view.getId() == R.id.app_risk){
            showProgressHideIcon(appRiskIcon,appRiskProgress);
            startActivity(
                    new Intent(MainActivity.this, MainRiskAnalyzerActivity.class)
            );

        } else if (view.getId() == R.id.app_scan){
            showProgressHideIcon(appScanIcon,appScanProgress);
            startActivity(
                    new Intent(MainActivity.this, MainAdDetectorActivity.class)
            );

        } else if (view.getId() ==R.id.app_verifer){
            showProgressHideIcon(appVerifierIcon,appVerifierProgress);
            startActivity(
                    new Intent(MainActivity.this, MainAppVerifierActivity.class)
            );

        } else if (view.getId() == R.id.app_otp_alert) {
            showProgressHideIcon(otpAlertIcon, otpAlertProgress);
            startActivity(
                    new Intent(MainActivity.this, MainOTPActivity.class)
            );

        }

    }
    /**
     * Must run after setContentView, since every lookup searches the inflated activity_main
     * layout. The click, onStart and scan code all assume these fields are filled.
     */
    public void initViews(){
        otpAlertIcon = findViewById(R.id.otp_alert_icon);
        appVerifierIcon = findViewById(R.id.app_verifer_icon);
        otpAlertProgress = findViewById(R.id.otp_alert_progress_spinner);
        appTheftProgress = findViewById(R.id.app_theft_progress_spinner);
        appVerifierProgress = findViewById(R.id.app_verifer_progress_spinner);
        otpAlertCard = findViewById(R.id.app_otp_alert);
        hiddenAppsIcon = findViewById(R.id.hidden_apps_icon);
        securityStatusIcon = findViewById(R.id.security_status_icon);
        appStatsIcon = findViewById(R.id.app_stats_icon);
        appRiskIcon = findViewById(R.id.app_risk_icon);
        appScanIcon = findViewById(R.id.app_scan_icon);
        hiddenAppsProgress = findViewById(R.id.hidden_apps_progress_spinner);
        securityStatusProgress = findViewById(R.id.security_status_progress_spinner);
        appStatsProgress = findViewById(R.id.app_stats_progress_spinner);
        appRiskProgress = findViewById(R.id.app_risk_progress_spinner);
        appScanProgress = findViewById(R.id.app_scan_progress_spinner);
        contentLayout = findViewById(R.id.contentLayout);
        appIcon = findViewById(R.id.app_icon);
        currentAppIcon = findViewById(R.id.activity_main_current_scanning_app_icon_image_view);
        initialScanningStatus = findViewById(R.id.tv_initial_scanning_status);
        toolTipText = findViewById(R.id.activity_main_tool_tip);
        closeButton = findViewById(R.id.close_btn);
        updateButton = findViewById(R.id.update_btn);
        updateLayout = findViewById(R.id.update_layout);
    }

    /**
     * Reverses showProgressHideIcon. onStart uses it to restore each card after a feature screen
     * was opened.
     */
    public void showIconHideProgress(ImageView imageView, ProgressBar progressBar) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    public void showProgressHideIcon(ImageView imageView, ProgressBar progressBar) {
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every onCreate. This does not stack duplicates: each alarm has its own request code
     * and action, and scheduleRepeatingAlarm cancels the matching PendingIntent before setting it
     * again.
     */
    void setupNotificationsAndAlarms() {
        createNotificationChannel(DebugLog.BANNED_CHANNEL_ID, "Banned Notification");
        createNotificationChannel(DebugLog.UPDATE_CHANNEL_ID, "Update Notification");
        createNotificationChannel(DebugLog.ADVISOR_CHANNEL_ID, "Advisor Notification");
        createNotificationChannel(DebugLog.APP_UPDATE_CHANNEL_ID, "AppUpdate Notification");

        // weekly
        scheduleRepeatingAlarm(Calendar.MONDAY, 10, 0, 0,
                604800000L, 19471, "cdac.i.permanence");

        // 604800000 ms is 7 × 86,400,000, one week. The last alarm's 1,296,000,000 ms is 15 ×
        // 86,400,000, two weeks plus a day, so after its first Wednesday it fires a weekday later
        // each time: Thursday, then Friday, and so on.
        scheduleRepeatingAlarm(Calendar.WEDNESDAY, 11, 0, 0,
                604800000L, 19481, "cdac.ii.permanence");

        scheduleRepeatingAlarm(Calendar.FRIDAY, 11, 0, 0,
                604800000L, 19491, "cdac.iv.permanence");

        // every 15 days
        scheduleRepeatingAlarm(Calendar.WEDNESDAY, 10, 0, 0,
               1296000000L, 19501, "cdac.v.permanence");
    }

    /**
     * shimView may be null when the layout has no top_shim; then only the bottom padding is
     * applied. Example: a 63 px status bar and a 126 px navigation bar give the shim a height of
     * 63 and offsetView a bottom padding of 126.
     */
    private static WindowInsetsCompat applyWindowInsets(
            @Nullable final View shimView,
    final View offsetView,
    final WindowInsetsCompat insets) {
        // Apply the insets as a padding to the view
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Status bar scrim
        if (shimView != null) {
            // Writing the params back requests a new layout, so the shim's new height takes
            // effect.
            ViewGroup.LayoutParams lp = shimView.getLayoutParams();
            lp.height = systemInsets.top;
            shimView.setLayoutParams(lp);
        }
        // Nav bar shim
        offsetView.setPadding(0, 0, 0, systemInsets.bottom);
        // Return the CONSUMED insets here so that they are not dispatched to children. We use
        // padding to offset the contents from under the status and nav bars.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The lookup is asynchronous and only a success listener is attached. If the query fails, the
     * banner keeps whatever visibility the layout gave it.
     */
    private void checkUpdateBanner()
    {
        updateChecker = AppUpdateManagerFactory.create(this);
        updateChecker.getAppUpdateInfo().addOnSuccessListener(updateInfo -> showUpdateBanner((AppUpdateInfo) updateInfo));
    }
    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must pick one of the
     * two buttons. The settings route comes back through onActivityResult with
     * usageAccessRequestCode.
     */
    private void showUsageAccessDialog() {
        // Inflate the dialog's view for a custom check box within a alert dialog
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(org.lanrano.updatemkavach.R.layout.layout_custom_dialog_ask_usage_allow_for_intial_scan, null);
        // Build the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(org.lanrano.updatemkavach.R.string.open_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), usageAccessRequestCode);
            }
        });
        builder.setNegativeButton(getResources().getString(org.lanrano.updatemkavach.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                usagePermissionGranted = false;
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Show the dialog
        alertDialog.show();
    }

    /**
     * Each tap on the update button queries update info afresh rather than reusing what the banner
     * check received.
     */
    private void checkUpdateAndStartFlow()
    {
        updateChecker = AppUpdateManagerFactory.create(this);
        updateChecker.getAppUpdateInfo().addOnSuccessListener(updateInfo -> startUpdateFlow((AppUpdateInfo) updateInfo));
    }
    /**
     * Reads the GET_USAGE_STATS app-op for this process's own uid. Any mode other than
     * MODE_ALLOWED, MODE_DEFAULT included, counts as not granted and opens the explanation dialog.
     * This path never sets the flag false; the dialog's cancel button and onActivityResult do
     * that.
     */
    private void checkUsageAccessPermission(){
         AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                         Process.myUid(), getPackageName());
        if(mode != AppOpsManager.MODE_ALLOWED)
        {
            showUsageAccessDialog();
        }
        else
        {
            usagePermissionGranted = true;
        }
    }
    /**
     * Same app-op check as above, but the uid comes from PackageManager and the method only
     * answers without touching any state. It returns false if the package lookup fails.
     */
    private boolean hasUsageAccessPermission()
    {
        boolean granted = false;
        PackageManager packageManager = getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            granted= (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return granted;
    }

    /**
     * Toggles seven cards but tints eight icons. The theft icon is greyed or coloured with the
     * rest, while its card's enabled state is not touched here.
     */
    private void setOtherFunctionsEnabled(boolean setEnabled) {
        Log.d(logTag, "enableOrDisableOtherFunctions: fjsdfhjds "+setEnabled);

        findViewById(R.id.hidden_apps).setEnabled(setEnabled);
        findViewById(R.id.security_status).setEnabled(setEnabled);
        findViewById(R.id.app_stats).setEnabled(setEnabled);
        findViewById(R.id.app_risk).setEnabled(setEnabled);
        findViewById(R.id.app_scan).setEnabled(setEnabled);
        findViewById(R.id.app_otp_alert).setEnabled(setEnabled);
        findViewById(R.id.app_verifer).setEnabled(setEnabled);

        // The tint starts as the disabled colour and is replaced only when enabling, so one
        // setColorFilter call per icon covers both cases.
        final int DISABLED = getResources().getColor(R.color.disable_buttons);
        int tint = DISABLED;

        if (setEnabled) {
            tint = getResources().getColor(R.color.enable_buttons);
        }
        ImageView securityStatus = findViewById(R.id.security_status_icon);
        securityStatus.setColorFilter(tint);
        ImageView hiddenApps = findViewById(R.id.hidden_apps_icon);
        hiddenApps.setColorFilter(tint);
        ImageView appRisk = findViewById(R.id.app_risk_icon);
        appRisk.setColorFilter(tint);
        ImageView appStats = findViewById(R.id.app_stats_icon);
        appStats.setColorFilter(tint);
        ImageView appScan = findViewById(R.id.app_scan_icon);
        appScan.setColorFilter(tint);
        ImageView otpAlert = findViewById(R.id.otp_alert_icon);
        otpAlert.setColorFilter(tint);
        ImageView appTheftGuardian = findViewById(R.id.app_theft_icon);
        appTheftGuardian.setColorFilter(tint);
        ImageView appVerifer = findViewById(R.id.app_verifer_icon);
        appVerifer.setColorFilter(tint);
    }
    /**
     * Only UPDATE_AVAILABLE shows the banner. Every other availability state leaves its visibility
     * unchanged.
     */
    private void showUpdateBanner(AppUpdateInfo updateState)
    {
        if (updateState.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        {
            updateLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Both conditions must hold. If an update exists but immediate updates are not allowed,
     * nothing happens and the banner stays up. Request code 135 is what onActivityResult checks to
     * log a failed update.
     */
    private void startUpdateFlow(AppUpdateInfo updateState)
    {
        if (updateState.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                updateState.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
        {
            try {
                updateChecker.startUpdateFlowForResult(updateState, AppUpdateType.IMMEDIATE, this, 135);
                // Reached only after the flow launched. If launching throws SendIntentException,
                // the banner stays visible so the user can tap again.
                updateLayout.setVisibility(View.GONE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "Never" is both the default and the sign that no scan was recorded, so a stored value of
     * exactly "Never" also counts as never scanned. The value is returned so the abort path in
     * performInitialScan can use it.
     */
    private String checkLastScanResults() {
        SharedPreferences prefs = getSharedPreferences("org.lanrano.updatemkavach", MODE_PRIVATE);
        final String lastScanTime = prefs.getString("last_scan_time","Never");
        Log.d(logTag,"checkLastScanResults: "+lastScanTime);

        if (lastScanTime.equals("Never")) {
            toolTipText.setVisibility(View.VISIBLE);
            setOtherFunctionsEnabled(false);// If disabling initial scan then other function must be disabled
            // Fades the tooltip from invisible to full over 3000 ms, then back, without end: a
            // 6-second cycle that starts 20 ms after this call. performInitialScan stops it with
            // clearAnimation.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(3000); // You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            toolTipText.startAnimation(anim);
        } else {
            /* if last scan time is available then the enable other functions */
            setOtherFunctionsEnabled(true);
        }

        return lastScanTime;
    }

    /**
     * A false result leaves the cards as they are.
     */
    @Override
    public void onComplete(boolean success) {
        if (success) {
            setOtherFunctionsEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The comment below explains the permission branches; the code after them only logs.
        super.onActivityResult(requestCode,resultCode,data);
        // The usage-access settings screen returns no result code, so on its return (1007) the
        // grant is read from the app-op itself; request 1008 counts with RESULT_OK. Every other
        // result goes to the else branch, which clears the flag and re-checks usage access; the
        // re-check sets the flag again when access is held. That branch also runs for request
        // 135, and it can show the usage dialog again.
        if((requestCode==usageAccessRequestCode &&hasUsageAccessPermission() )|| requestCode==1008 && resultCode == Activity.RESULT_OK )
        {
            Toast.makeText(this,
                    getResources().getString(R.string.permisstion_grant),
                    Toast.LENGTH_SHORT)
                    .show();
            usagePermissionGranted = true;
        }
        else
        {
            usagePermissionGranted=false;
            checkUsageAccessPermission();
        }
        // This check only logs. The flag update above has already run for this request code too.
        if(requestCode==135 &&resultCode!=Activity.RESULT_OK)
            Log.d(logTag,"onActivityResult: update failed!"+resultCode);
    }
    /**
     * After the default back handling, this sends the user to the launcher through a new HOME
     * task.
     */
    @Override
    public void onBackPressed() {
        // Let the system handle the back button
        super.onBackPressed();
        Log.d("Acme","onBackPressed Called");
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory( Intent.CATEGORY_HOME );
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so whatever refresh applies is in place before any layout
        // below is inflated.
        onboardingHelper = new OnboardingHelper(getBaseContext());
        onboardingHelper.refresh();

        super.onCreate(savedInstanceState);
        activeInstance = this;
        deviceManufacturer = Build.MANUFACTURER;
        // A launch carrying the boolean extra "crash" sends an explicit broadcast to
        // RestartService before the screen is built. Otherwise the extra defaults to false and
        // nothing is sent.
        boolean isCrash = getIntent().getBooleanExtra("crash",false);
        if (isCrash) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("RestartService");
            broadcastIntent.setClass(this, RestartService.class);
            Log.d("Main", "crash");
            this.sendBroadcast(broadcastIntent);
        }
        setContentView(R.layout.activity_main);
        getSupportActionBar().setElevation(0.0F);
        setTitle(R.string.app_name);

        // sets and manages WindowInsets
        View coordinatorView = findViewById(R.id.main_coordinator);
        View topShimView = findViewById(R.id.top_shim);
        // The insets listener is attached only when the layout has main_coordinator. topShimView
        // may still be null, which applyWindowInsets accepts.
        if (coordinatorView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(coordinatorView,
                (v, insets) -> applyWindowInsets(topShimView, v, insets));
        }

        // find views
        initViews();
        // The OTP card starts disabled, but checkLastScanResults at the end of onCreate re-enables
        // it with the other cards once a scan time is stored. onStart also enables it when
        // FlagHolder.enabled is set.
        otpAlertCard.setEnabled(false);
        checkUpdateBanner();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLayout.setVisibility(View.GONE);
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpdateAndStartFlow();
            }
        });
        // Keep the screen in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Load animation
        backdropAnimation = AnimationUtils.loadAnimation(this, R.anim.backdrop_layout_animation);

        // set animation to backdrop layout
        contentLayout.setAnimation(backdropAnimation);
        Log.d(logTag,"onCreate: "+ OnboardingPrefs.shouldShowActivityTutorial(this));
        // Check if onboarding should be shown
        if (OnboardingPrefs.shouldShowOnboarding(this)) {
            OnboardingPrefs.setOnboardingShown(this, false);
            startActivity(new Intent(this, AppOnboarding.class));
            finish();
        }
        // Check for first activity(scanned before or not) - for tutorial messages
       else if (OnboardingPrefs.shouldShowActivityTutorial(this)) {
            OnboardingPrefs.setActivityTutorialShown(this, false);
            TutorialSequences.showWelcomeTutorial(this);
        }
        // The permission check may open its dialog here. The alarms and last-scan state are set up
        // regardless of the answer.
        checkUsageAccessPermission();
        setupNotificationsAndAlarms();

        checkLastScanResults();
    }


    @Override
    protected void onDestroy() {
        Log.d("Main", "===================Main Destroyed=====================");
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("RestartService");
        broadcastIntent.setClass(this, RestartService.class);

        hasUsageAccessPermission();
        // Clearing only a matching reference keeps a newer instance's registration intact.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this add items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu_bar_language_change, menu);
        menu.findItem(R.id.langChan);
        return true;
    }


    /**
     * The same button both starts a scan and, while initialScanRunning is true, offers to abort
     * it. Hiding the tooltip first stops the blink started by checkLastScanResults, whichever path
     * is taken.
     */
    public void performInitialScan(View view)
    {
        toolTipText.clearAnimation();
        toolTipText.setVisibility(View.GONE);
        // Show confirmation dialog try to cancel
        if (initialScanRunning) { // currently scanning, so ask try to cancel or not
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.cancel_scan));
            alertDialogBuilder.setTitle(getResources().getString(R.string.abort_scan));
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                // Clearing the flag first lets the next tap start a fresh scan, whether or not
                // this instance holds a task to cancel.
                public void onClick(DialogInterface dialog, int id) {
                    // User selected "Yes" so cancel
                    initialScanRunning = false;

                        // checkLastScanResults already enables or disables the cards from the
                        // stored time and restarts the tooltip blink when none exists. The branch
                        // below applies the same choice again.
                        String lastScanTime = checkLastScanResults();
                    if (lastScanTime.equals("Never")) {
                        setOtherFunctionsEnabled(false);
                    } else {
                        setOtherFunctionsEnabled(true);
                    }

                    // The task can be null here when the running flag was set by another instance,
                    // since the flag is static. In that case only the flag and the cards are
                    // reset, with no toast and no header reset.
                    if (initialScanTask != null) {
                        initialScanTask.cancel(true);
                        Toast.makeText(activeInstance, getResources().getString(R.string.scan_cancel), Toast.LENGTH_SHORT).show();
                        currentAppIcon.setVisibility(View.GONE);
                        appIcon.setImageDrawable(getResources().getDrawable(R.drawable.mkavach1));
                        initialScanningStatus.setVisibility(View.GONE);
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        } else {
            // The flag is set and the cards are disabled before the task starts, so a second tap
            // during the scan reaches the abort dialog instead of starting another task.
            initialScanRunning = true;
            setOtherFunctionsEnabled(false); // if starting initial scan then disable other functions first
            currentAppIcon.setVisibility(View.VISIBLE);
             // This listener enables the cards whatever success value it receives. The activity's
             // own onComplete does so only on success.
             initialScanTask = new InitialScanTask(this, this, true, new ScanListener() {
                 @Override
                 public void onComplete(boolean success) {
                    setOtherFunctionsEnabled(true);
                 }
             });
            initialScanTask.setAppIconView(currentAppIcon);
            initialScanTask.setLogoView(appIcon);
            initialScanTask.setHeaderText(initialScanningStatus);
            // THREAD_POOL_EXECUTOR lets this task run beside the three usage tasks below instead
            // of queueing behind them on the serial default executor.
            initialScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // The usage tasks start only when the flag is set, so a user who declined usage access
            // gets the initial scan alone.
            if(usagePermissionGranted)
            {
                Log.d("dataRun"," Runing..");
                LayoutInflater layoutInflater, layoutInflater2, layoutInflater3;
                AppUsageScanTask appUsageScanTask;

                layoutInflater = getLayoutInflater();
                // None of the three layouts inflated here is attached to any window or dialog in
                // this method. They only give each task its own progress bar and text view, so the
                // tasks never share widgets.
                View dialogView = layoutInflater.inflate(R.layout.layout_dialog_apps_stats_scanning, null);
                dialogView.setEnabled(false);

                ProgressBar progressBar = dialogView.findViewById(R.id.dialog_scanning_apps_progress_bar);
                TextView currentApp = dialogView.findViewById(R.id.dialog_scanning_apps_current_app_name);
                appUsageScanTask = new AppUsageScanTask(this, false);
                appUsageScanTask.setProgressBar(progressBar);
                appUsageScanTask.setTextView(currentApp);
                appUsageScanTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR);
                appUsageScanTask.getStatus();
                Log.d(logTag, "appUsage Scanner33" + appUsageScanTask.getStatus());

                layoutInflater2 = getLayoutInflater();
                View dialogView2 = layoutInflater2.inflate(R.layout.layout_dialog_apps_stats_scanning, null);
                dialogView2.setEnabled(false);

                ProgressBar progressBar2 = dialogView2.findViewById(R.id.dialog_scanning_apps_progress_bar);
                TextView currentApp2 = dialogView2.findViewById(R.id.dialog_scanning_apps_current_app_name);

                AppDataUsageTask
                        appDataUsageTask = new AppDataUsageTask(this, false);

                appDataUsageTask.setProgressBar(progressBar2);
                appDataUsageTask.setStatusView(currentApp2);

                appDataUsageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                appDataUsageTask.getStatus();
                Log.d(logTag, "appUsage Scanner44" + appDataUsageTask.getStatus());

                layoutInflater3 = getLayoutInflater();
                View dialogView3 = layoutInflater3.inflate(R.layout.layout_dialog_apps_stats_scanning, null);

                ProgressBar progressBar3 = dialogView3.findViewById(R.id.dialog_scanning_apps_progress_bar);
                TextView currentApp3 = dialogView3.findViewById(R.id.dialog_scanning_apps_current_app_name);

                UsageScanTask usageScanTask = new UsageScanTask(this, Boolean.FALSE);

                usageScanTask.setProgressBar(progressBar3);
                usageScanTask.setTextView(currentApp3);
                usageScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                usageScanTask.getStatus();
                Log.d(logTag, "appUsage Scanner55" + usageScanTask.getStatus());
            } else {
                usagePermissionGranted=false;

                Log.d("dataNotRun","Not Run..");
            }
        }

    }

   /**
     * Schedules a repeating broadcast to NotificationReceiver, starting at the next occurrence of the given day and time.
     */
    private void scheduleRepeatingAlarm(int dayOfWeek, int hourOfDay, int minute, int second, long interval, int requestCode, String alarm) {
        // Setting DAY_OF_WEEK moves the date within the current week, which can land in the past.
        // Example: on a Tuesday at 09:00, with Monday 10:00 asked for in a Sunday-first locale,
        // the date becomes yesterday, and the check below pushes it a week ahead to next Monday.
        // On a Monday at 09:00 it stays today at 10:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
        Date firstOccurrence = calendar.getTime();

        Intent intent = new Intent(this, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        intent.setAction(alarm);
        // The extra carries the Date's toString text, not its millisecond value.
        bundle.putString("ban", String.valueOf(firstOccurrence));
        intent.putExtras(bundle);

        // The PendingIntent is identified by the request code and the intent's action and
        // component, so the cancel below removes exactly the alarm this call is about to set
        // again. Since API 19, setRepeating alarms are inexact, so firings may drift from the
        // exact hour.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstOccurrence.getTime(), interval, pendingIntent);
        Log.d("this", "time " + firstOccurrence.getTime() + " " + firstOccurrence);
    }
    /**
     * Channels exist only from API 26, so on older devices this does nothing. Creating a channel
     * whose id already exists does not reset the importance the user may have changed. Every
     * channel gets the same description text.
     */
    private void createNotificationChannel(String id, CharSequence name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = NotificationChannelFactory.create(id, name, importance);
            channel.setDescription("This channel is for update");
            channel.setLightColor(Color.BLUE);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each language item stores its code and then recreates the activity, so onCreate and
        // onStart run again and the helper's refresh applies the new choice. The privacy item
        // opens its URL with ACTION_VIEW in whatever app handles it.
        switch (item.getItemId()) {
            case R.id.hindi:
                onboardingHelper.setLanguage("hi");
                recreate();
                return true;
            case R.id.tamil:
                onboardingHelper.setLanguage("ta");
                recreate();
                return true;
            case R.id.malayalam:
                onboardingHelper.setLanguage("ml");
                recreate();
                return true;
            case R.id.telugu:
                onboardingHelper.setLanguage("te");
                recreate();
                return true;
            case R.id.english:
                onboardingHelper.setLanguage("en");
                recreate();
                return true;
            case R.id.privacy_policy:
                String url = "https://privacy-policy.example/home";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        // Refreshed before super.onStart, as in onCreate, so a language chosen on another screen
        // is picked up on return.
        onboardingHelper.refresh();

        super.onStart();
        // Restores every card that click() switched to a spinner, so a card shows its icon again
        // when the user comes back.
        showIconHideProgress(hiddenAppsIcon,hiddenAppsProgress);
        showIconHideProgress(securityStatusIcon,securityStatusProgress);
        showIconHideProgress(appStatsIcon,appStatsProgress );
        showIconHideProgress(appRiskIcon,appRiskProgress);
        showIconHideProgress(appScanIcon, appScanProgress);
        showIconHideProgress(otpAlertIcon,otpAlertProgress);
        showIconHideProgress(appVerifierIcon, appVerifierProgress);
        // The OTP card is only ever enabled here. When the flag is off, it keeps whatever state
        // onCreate or the scan code left.
        if (FlagHolder.enabled) {
            otpAlertCard.setEnabled(true);
        }
    }
}
