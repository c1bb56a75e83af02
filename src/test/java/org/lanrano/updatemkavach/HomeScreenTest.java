package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.addetector.MainAdDetectorActivity;
import org.lanrano.updatemkavach.onboarding.AppOnboarding;
import org.lanrano.updatemkavach.ui.ScanResultsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.tutorial.OnboardingPrefs;
import util.DebugLog;

/** The home screen: first run, alarms, language, cards, the device scan and usage access. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        MainActivity.initialScanRunning = false;
        MainActivity.usagePermissionGranted = false;
        MainRiskAnalyzerActivity.scanCompleted = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A returning user: intro and walkthrough seen, usage access granted unless said otherwise. */
    static ActivityController<MainActivity> startHome(boolean scannedBefore, int usageMode) {
        Context context = RuntimeEnvironment.getApplication();
        OnboardingPrefs.setOnboardingShown(context, false);
        context.getSharedPreferences("MainActivity", 0).edit().putBoolean("MainActivity", false).apply();
        if (scannedBefore) {
            context.getSharedPreferences("org.lanrano.updatemkavach", 0).edit().putString("last_scan_time", "01 Jan 2025, 10:00:00").apply();
        }
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), usageMode);
        // Installed packages carry their signing certificate, as on a device; give this app one too.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(RiskResultsTest.CERT))};
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunOpensTheIntroAndClosesTheHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AppOnboarding.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeCreatesTheChannelsAndTheFourAlarms() {
        Context context = RuntimeEnvironment.getApplication();
        startHome(true, AppOpsManager.MODE_ALLOWED);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        for (String id : new String[] {DebugLog.BANNED_CHANNEL_ID, DebugLog.UPDATE_CHANNEL_ID, DebugLog.ADVISOR_CHANNEL_ID, DebugLog.APP_UPDATE_CHANNEL_ID}) {
            assertTrue(id, notifications.getNotificationChannel(id) != null);
        }
        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
            actions.add(intent.getAction());
        }
        assertTrue(actions.toString(), actions.containsAll(List.of("cdac.i.permanence", "cdac.ii.permanence", "cdac.iv.permanence", "cdac.v.permanence")));
        assertEquals(4, actions.size());
    }

    @Test
    public void languageChoiceRecreatesTheHomeInThatLanguage() {
        MainActivity home = startHome(true, AppOpsManager.MODE_ALLOWED).get();
        shadowOf(home).clickMenuItem(R.id.tamil);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotSame(home, MainActivity.activeInstance);
        assertEquals("ta", MainActivity.activeInstance.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void eachCardShowsItsSpinnerAndOpensItsScreen() {
        ActivityController<MainActivity> controller = startHome(true, AppOpsManager.MODE_ALLOWED);
        MainActivity home = controller.get();
        assertEquals(View.GONE, home.findViewById(R.id.update_layout).getVisibility());
        int[] cards = {R.id.hidden_apps, R.id.security_status, R.id.app_stats, R.id.app_risk, R.id.app_scan, R.id.app_verifer};
        Class<?>[] screens = {MainHiddenAppsActivity.class, MainSecurityAdvisorActivity.class, MainAppStatisticsActivity.class,
                MainRiskAnalyzerActivity.class, MainAdDetectorActivity.class, MainAppVerifierActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.app_risk_progress_spinner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.app_risk_icon).getVisibility());
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.app_risk_icon).getVisibility());
    }

    @Test
    public void scanEndsInTheResultDialogWithTheCountsOfTheInstalledApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RiskResultsTest.install(RiskResultsTest.SPY, "Sms Spy", RiskResultsTest.SPY.getBytes(), RiskResultsTest.SMS);
        RiskResultsTest.install(RiskResultsTest.NOTES, "Notes", RiskResultsTest.NOTES.getBytes());
        RiskResultsTest.install(RiskResultsTest.LISTED, "Listed", RiskResultsTest.LISTED_APK);
        MainActivity home = startHome(false, AppOpsManager.MODE_ALLOWED).get();
        home.findViewById(R.id.btn_initial_scan).performClick();
        RiskResultsTest.idle();
        assertEquals(null, home.findViewById(R.id.activity_main_tool_tip).getAnimation());

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, result.getWindow().getAttributes().width);
        assertTrue(RiskResultsTest.listed(ScanResultsActivity.highRiskApps, RiskResultsTest.SPY));
        assertTrue(RiskResultsTest.listed(ScanResultsActivity.lowRiskApps, RiskResultsTest.NOTES));
        assertTrue(RiskResultsTest.listed(ScanResultsActivity.maliciousApps, RiskResultsTest.LISTED));
        int high = ScanResultsActivity.highRiskApps.size();
        assertEquals(String.valueOf(high), text(result, R.id.initial_scan_dialog_tv_malign_count));
        assertEquals(String.valueOf(ScanResultsActivity.lowRiskApps.size()), text(result, R.id.initial_scan_dialog_tv_benign_count));
        assertEquals("1", text(result, R.id.initial_scan_dialog_tv_malicious_count));
        assertEquals(high, context.getSharedPreferences("org.lanrano.updatemkavach", 0).getInt("total_high_risk_apps", -1));
        assertTrue(home.findViewById(R.id.app_risk).isEnabled());

        result.findViewById(R.id.malign_layout).performClick();
        assertEquals(MainRiskAnalyzerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapWhileScanningOffersToCancelTheScan() {
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity home = startHome(true, AppOpsManager.MODE_ALLOWED).get();
        View scan = home.findViewById(R.id.btn_initial_scan);
        scan.performClick();
        scan.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RiskResultsTest.idle();
        background.forEach(Runnable::run);
        RiskResultsTest.idle();
        assertEquals("Scan cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == ask);
        assertEquals(View.GONE, home.findViewById(R.id.tv_initial_scanning_status).getVisibility());
    }

    @Test
    public void missingUsageAccessIsAskedForAndTheGrantIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity home = startHome(true, AppOpsManager.MODE_IGNORED).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RiskResultsTest.idle();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(home).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(MainActivity.usagePermissionGranted);
    }

    @Test
    public void usageAccessGrantedBeforeIsUsedOnTheNextStart() {
        startHome(true, AppOpsManager.MODE_ALLOWED);
        assertTrue(MainActivity.usagePermissionGranted);
    }
}
