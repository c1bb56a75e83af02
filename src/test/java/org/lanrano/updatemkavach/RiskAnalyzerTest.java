package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.ScanResultsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The risk analyzer from the home card: it scans and lists each app under its label. */
@RunWith(RobolectricTestRunner.class)
public class RiskAnalyzerTest {
    @Before
    public void setUp() {
        MainRiskAnalyzerActivity.scanCompleted = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void riskCardScansAndListsEachAppUnderItsLabel() throws Exception {
        RiskResultsTest.install(RiskResultsTest.SPY, "Sms Spy", RiskResultsTest.SPY.getBytes(), RiskResultsTest.SMS);
        RiskResultsTest.install(RiskResultsTest.NOTES, "Notes", RiskResultsTest.NOTES.getBytes());
        RiskResultsTest.install(RiskResultsTest.LISTED, "Listed", RiskResultsTest.LISTED_APK);
        MainActivity home = HomeScreenTest.startHome(true, AppOpsManager.MODE_ALLOWED).get();
        home.findViewById(R.id.app_risk).performClick();
        MainRiskAnalyzerActivity analyzer = Robolectric.buildActivity(MainRiskAnalyzerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RiskResultsTest.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent results = shadowOf(analyzer).getNextStartedActivity();
        ScanResultsActivity screen = Robolectric.buildActivity(ScanResultsActivity.class, results).setup().get();
        assertTrue(RiskResultsTest.listed(ScanResultsActivity.highRiskApps, RiskResultsTest.SPY));
        assertTrue(RiskResultsTest.listed(ScanResultsActivity.lowRiskApps, RiskResultsTest.NOTES));
        assertEquals(RiskResultsTest.LISTED, ScanResultsActivity.maliciousApps.get(0).getPackageName());
        assertEquals("1", ((TextView) screen.findViewById(R.id.scan_results_tv_malicious_count)).getText().toString());
        assertEquals(String.valueOf(ScanResultsActivity.highRiskApps.size()),
                ((TextView) screen.findViewById(R.id.scan_results_tv_high_risk_count)).getText().toString());
    }

    /** A scan still running when the analyzer is destroyed (e.g. rotated) opens no results screen. */
    @Test
    public void destroyedAnalyzerOpensNoResults() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(RiskResultsTest.CERT))};
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<MainRiskAnalyzerActivity> analyzer =
                Robolectric.buildActivity(MainRiskAnalyzerActivity.class).setup();
        analyzer.destroy();
        background.forEach(Runnable::run);
        RiskResultsTest.idle();
        assertNull(shadowOf(analyzer.get()).getNextStartedActivity());
    }
}
