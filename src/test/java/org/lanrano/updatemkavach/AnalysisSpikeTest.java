package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrano.updatemkavach.UsageFixture.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.ActiveNetworkInfo;
import org.lanrano.updatemkavach.ui.ActiveTimeStatsAnalysisInfo;
import org.lanrano.updatemkavach.ui.AppAnalysisActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.datausage.AppDataUsageTask;
import app.datausage.ui.DownSpikeFragment;
import app.datausage.ui.NonPlayStoreAppsFragment;
import app.datausage.ui.NonPlayStoreFragment;
import app.datausage.ui.PlayStoreAppsFragment;
import app.datausage.ui.PlayStoreFragment;
import app.datausage.ui.SpikeUsageFragment;

/** Week-over-week rises and falls of active time and Wi-Fi data, on the app analysis tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsageNetworkStats.class, UsageNetworkStats.Stats.class})
public class AnalysisSpikeTest {

    private static List<String> rowsOf(AppAnalysisActivity screen, Class<? extends Fragment> tab) {
        ListView list = find(screen.getSupportFragmentManager(), tab).getView().findViewById(R.id.summaryData);
        return rows(list);
    }

    private static Intent clickFirstRow(AppAnalysisActivity screen, Class<? extends Fragment> tab) {
        ListView list = find(screen.getSupportFragmentManager(), tab).getView().findViewById(R.id.summaryData);
        list.getAdapter().getView(0, null, list).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Usage of the past week and this week: Maps rises to mapsThisWeek, Tool falls by 40 %. */
    private static void usedTwoWeeks(long mapsThisWeek) {
        ShadowUsageStatsManager.reset();
        used("com.example.maps", 13 * D, 8 * D, 10_001_000);
        used("com.example.maps", 6 * D, 2 * D, mapsThisWeek);
        used("com.example.tool", 13 * D, 8 * D, 20_002_000);
        used("com.example.tool", 6 * D, 2 * D, 12_001_000);
    }

    /** Runs the usage scan from the analysis screen, then opens the screen again to show its results. */
    private static AppAnalysisActivity scanAndReopen() {
        AppAnalysisActivity screen = Robolectric.buildActivity(AppAnalysisActivity.class).setup().get();
        AppDataUsageTask scan = new AppDataUsageTask(screen, false);
        ProgressBar bar = new ProgressBar(screen);
        scan.setProgressBar(bar);
        run(scan, bar);
        screen = Robolectric.buildActivity(AppAnalysisActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void upAndDownTabsListTheRisingAndTheFallingAppAndOpenTheirDetails() {
        install("com.example.maps", "Maps", 10101, "com.android.vending");
        install("com.example.tool", "Tool", 10103, "com.google.android.packageinstaller");
        usedTwoWeeks(15_001_500);
        int wifi = ConnectivityManager.TYPE_WIFI;
        UsageNetworkStats.add(wifi, 10101, NOW - 13 * D, NOW - 8 * D, 2_200_000, 0);
        UsageNetworkStats.add(wifi, 10101, NOW - 6 * D, NOW - 5 * D, 1_650_000, 0);
        UsageNetworkStats.add(wifi, 10101, NOW - 3 * D, NOW - 2 * D, 1_650_000, 0);
        UsageNetworkStats.add(wifi, 10103, NOW - 13 * D, NOW - 8 * D, 4_000_000, 1_000_000);
        UsageNetworkStats.add(wifi, 10103, NOW - 6 * D, NOW - 2 * D, 2_000_000, 1_000_000);
        shadowOf(CONTEXT.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi, 0, true, NetworkInfo.State.CONNECTED));

        AppAnalysisActivity screen = scanAndReopen();
        assertEquals(Collections.emptyList(), rowsOf(screen, PlayStoreFragment.class));
        assertEquals(Arrays.asList("Maps | 50.00 %"), rowsOf(screen, PlayStoreAppsFragment.class));
        assertEquals(Arrays.asList("Tool | 40.00 %"), rowsOf(screen, DownSpikeFragment.class));
        assertEquals(Arrays.asList("Maps | 50.00 %"), rowsOf(screen, SpikeUsageFragment.class));

        Intent time = clickFirstRow(screen, PlayStoreAppsFragment.class);
        ActiveTimeStatsAnalysisInfo maps = Robolectric.buildActivity(ActiveTimeStatsAnalysisInfo.class, time).setup().get();
        assertEquals("Maps", UsageTimeTest.text(maps, R.id.view_app_details_tv_app_name));
        assertEquals("Play Store", UsageTimeTest.text(maps, R.id.view_app_details_tv_installer_name));

        Intent data = clickFirstRow(screen, DownSpikeFragment.class);
        ActiveNetworkInfo toolData = Robolectric.buildActivity(ActiveNetworkInfo.class, data).setup().get();
        assertEquals("3000000.0 Bytes", UsageTimeTest.text(toolData, R.id.view_app_details_tv_total_wifi_bytes));
        assertEquals("5000000.0 Bytes", UsageTimeTest.text(toolData, R.id.view_app_details_tv_total_bytes_wifi_past));

        ((BottomNavigationView) screen.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_app_analysis_non_play_store_apps);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Tool | 40.00 %"), rowsOf(screen, NonPlayStoreFragment.class));
        assertEquals(Collections.emptyList(), rowsOf(screen, NonPlayStoreAppsFragment.class));

        // After Maps was used more this week, a second scan in the same session shows its own spikes only.
        usedTwoWeeks(17_001_700);
        assertEquals(Arrays.asList("Maps | 70.00 %"), rowsOf(scanAndReopen(), PlayStoreAppsFragment.class));
    }

    @Test
    public void aWeekOfWholeMinutesOfUseCountsTowardTheRise() {
        install("com.example.maps", "Maps", 10101, "com.android.vending");
        used("com.example.maps", 13 * D, 8 * D, 10_020_000);
        used("com.example.maps", 6 * D, 2 * D, 15_030_000);
        assertEquals(Arrays.asList("Maps | 50.00 %"), rowsOf(scanAndReopen(), PlayStoreAppsFragment.class));
    }

    @Test
    public void openOnTheDetailsOfAnAppWithoutLauncherEntryStartsNothing() {
        PackageInfo widget = new PackageInfo();
        widget.packageName = "com.example.widget";
        widget.applicationInfo = new ApplicationInfo();
        widget.applicationInfo.packageName = widget.packageName;
        shadowOf(CONTEXT.getPackageManager()).installPackage(widget);
        ActiveTimeStatsAnalysisInfo details = Robolectric.buildActivity(ActiveTimeStatsAnalysisInfo.class,
                new Intent().putExtra("scanned_app_from_expanded_list", widget)).setup().get();
        details.findViewById(R.id.view_app_details_btn_open_app).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
