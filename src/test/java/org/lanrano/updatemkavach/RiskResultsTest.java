package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.ScanResultsActivity;
import org.lanrano.updatemkavach.ui.ViewAppDetailsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import app.scan2.AppDetails3;
import app.scan2.AppInspector;

/** Risk results: the lists per label, a row opening its details, and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class RiskResultsTest {
    /** Self-signed test certificate, subject CN=Dev, O=Acme, serial 7. */
    static final String CERT = "MIIBIjCByAIBBzAKBggqhkjOPQQDAjAdMQwwCgYDVQQDDANEZXYxDTALBgNVBAoMBEFjbWUwHhcNMjYxMjE2MjAzMTE5WhcNMzYxMjEzMjAzMTE5WjAdMQwwCgYDVQQDDANEZXYxDTALBgNVBAoMBEFjbWUwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASoJC90f0dLkWVB+vrnQGJI9FAOSkNf4WotjtxdjtcMxdB6c4Te+NFxdJGk9HT3INyF60YCPPYPtkq7Jq3+AnDGMAoGCCqGSM49BAMCA0kAMEYCIQDR2KCGHthXhGt3yra4hvcvUDi3tcL2/HBEwOjYhMqU2QIhAOyGYTdG3FL7N2S0wlxSyS2dH4sg4dDnqdrdrBJ7ycFk";
    static final String SPY = "com.example.smsspy", NOTES = "com.example.notes";
    static final String[] SMS = {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS"};
    /** The package and APK content listed in assets/hashes.json (a known malicious app). */
    static final String LISTED = "org.lanrano.updatemkavach.hashlisttest";
    static final byte[] LISTED_APK = "Phone Security hash-list test sample\n".getBytes(StandardCharsets.UTF_8);

    /** Installs a user app with the given APK content and permissions, signed with the test certificate. */
    static void install(String pkg, String label, byte[] apk, String... permissions) throws IOException {
        File file = File.createTempFile("apk", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.requestedPermissions = permissions;
        info.signatures = new Signature[] {new Signature(Base64.getDecoder().decode(CERT))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static AppDetails3 inspect(String pkg) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        return new AppInspector(context, pm, pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES)).analyze();
    }

    /** All texts shown under the view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static boolean listed(List<AppDetails3> apps, String pkg) {
        return apps.stream().anyMatch(app -> app.getPackageName().equals(pkg));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachListShowsItsAppsAndARowOpensTheDetails() throws Exception {
        install(SPY, "Sms Spy", SPY.getBytes(), SMS);
        install(NOTES, "Notes", NOTES.getBytes());
        AppDetails3 spy = inspect(SPY);
        ScanResultsActivity.highRiskApps = new ArrayList<>(Collections.singletonList(spy));
        ScanResultsActivity.lowRiskApps = new ArrayList<>(Collections.singletonList(inspect(NOTES)));
        ScanResultsActivity.maliciousApps = new ArrayList<>();
        Activity results = Robolectric.buildActivity(ScanResultsActivity.class).setup().get();
        assertEquals("1", ((TextView) results.findViewById(R.id.scan_results_tv_high_risk_count)).getText().toString());
        assertEquals("0", ((TextView) results.findViewById(R.id.scan_results_tv_malicious_count)).getText().toString());

        results.findViewById(R.id.scan_results_high_risk).performClick();
        idle();
        ViewGroup list = ((androidx.fragment.app.FragmentActivity) results).getSupportFragmentManager()
                .findFragmentByTag("HIGH_RISK_APPS").getView().findViewById(R.id.fragment_bottom_sheet_expandable_list_view);
        assertEquals("Likely Risky Apps\n[ 1 ]\nSms Spy\n", texts(list));

        list.findViewById(R.id.container_expandable_child_type_app_list).performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(ViewAppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(SPY, ((AppDetails3) details.getParcelableExtra("scanned_app_from_expanded_list")).getPackageName());
    }

    @Test
    public void detailsShowPermissionsCertificateAndManifestFlags() throws Exception {
        install(SPY, "Sms Spy", SPY.getBytes(), SMS);
        Activity details = Robolectric.buildActivity(ViewAppDetailsActivity.class,
                new Intent().putExtra("scanned_app_from_expanded_list", inspect(SPY))).setup().get();
        idle();
        String permissions = texts(details.findViewById(R.id.activity_view_app_details_expandable_list_view));
        assertTrue(permissions, permissions.startsWith("Dangerous permissions\n[ 3 ]\n"));
        assertTrue(permissions, permissions.contains("android.permission.SEND_SMS"));
        assertEquals("Sms Spy\n(" + SPY + ")", ((TextView) details.findViewById(R.id.view_app_details_tv_package_name)).getText().toString());
        assertEquals("SHA256withECDSA", ((TextView) details.findViewById(R.id.view_app_details_cert_app_algo_name)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.view_app_details_cert_app_subject)).getText().toString().contains("CN=Dev"));

        ((ViewPager2) details.findViewById(R.id.activity_view_app_details_view_pager)).setCurrentItem(1, false);
        idle();
        assertEquals("false", ((TextView) details.findViewById(R.id.tv_isDebuggable_val)).getText().toString());
    }

    @Test
    public void theSheetAndTheDetailTabsKeepTheirContentWhenTheScreenIsRecreated() throws Exception {
        install(SPY, "Sms Spy", SPY.getBytes(), SMS);
        AppDetails3 spy = inspect(SPY);
        ScanResultsActivity.highRiskApps = new ArrayList<>(Collections.singletonList(spy));
        ScanResultsActivity.lowRiskApps = new ArrayList<>();
        ScanResultsActivity.maliciousApps = new ArrayList<>();
        ActivityController<ScanResultsActivity> results = Robolectric.buildActivity(ScanResultsActivity.class).setup();
        results.get().findViewById(R.id.scan_results_high_risk).performClick();
        idle();
        results.recreate();
        idle();
        assertEquals("Likely Risky Apps\n[ 1 ]\nSms Spy\n", texts(results.get().getSupportFragmentManager()
                .findFragmentByTag("HIGH_RISK_APPS").getView().findViewById(R.id.fragment_bottom_sheet_expandable_list_view)));

        ActivityController<ViewAppDetailsActivity> details = Robolectric.buildActivity(ViewAppDetailsActivity.class,
                new Intent().putExtra("scanned_app_from_expanded_list", spy)).setup();
        ((ViewPager2) details.get().findViewById(R.id.activity_view_app_details_view_pager)).setCurrentItem(1, false);
        idle();
        details.recreate();
        idle();
        assertEquals("false", ((TextView) details.get().findViewById(R.id.tv_isDebuggable_val)).getText().toString());
        ((ViewPager2) details.get().findViewById(R.id.activity_view_app_details_view_pager)).setCurrentItem(0, false);
        idle();
        assertEquals("SHA256withECDSA", ((TextView) details.get().findViewById(R.id.view_app_details_cert_app_algo_name)).getText().toString());
    }

    @Test
    public void uninstallingFromTheDetailsRemovesTheAppAndStoresTheCounts() throws Exception {
        install(NOTES, "Notes", NOTES.getBytes());
        AppDetails3 notes = inspect(NOTES);
        ScanResultsActivity.highRiskApps = new ArrayList<>();
        ScanResultsActivity.lowRiskApps = new ArrayList<>(Collections.singletonList(notes));
        ScanResultsActivity.maliciousApps = new ArrayList<>();
        ActivityController<ViewAppDetailsActivity> controller = Robolectric.buildActivity(ViewAppDetailsActivity.class,
                new Intent().putExtra("scanned_app_from_expanded_list", notes)).setup();
        controller.get().findViewById(R.id.view_app_details_btn_uninstall).performClick();
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + NOTES, settings.getDataString());

        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(controller.get().isFinishing());
        assertTrue(ScanResultsActivity.lowRiskApps.isEmpty());
        assertEquals(0, controller.get().getSharedPreferences("org.lanrano.updatemkavach", 0).getInt("total_low_risk_apps", -1));
    }
}
