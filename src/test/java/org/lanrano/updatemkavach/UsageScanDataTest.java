package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.lanrano.updatemkavach.UsageFixture.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.ActiveNetworkInfo;
import org.lanrano.updatemkavach.ui.DataUsageActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import app.datausage.UsageScanTask;

/**
 * End to end: UsageScanTask measures each app's mobile data, the data-usage screen lists it by MB
 * per period, and a row opens the app's network details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsageNetworkStats.class, UsageNetworkStats.Stats.class})
public class UsageScanDataTest {

    @Test
    public void scanFillsTheDayWeekAndMonthLists() {
        install("com.example.maps", "Maps", 10101, "com.android.vending");
        install("com.example.tool", "Tool", 10103, null);
        int mobile = ConnectivityManager.TYPE_MOBILE;
        UsageNetworkStats.add(mobile, 10101, NOW - 10 * H, NOW - 9 * H, 3_145_728, 1_048_576);
        UsageNetworkStats.add(mobile, 10101, NOW - 3 * D, NOW - 2 * D, 1_048_576, 1_048_576);
        UsageNetworkStats.add(mobile, 10103, NOW - 20 * D, NOW - 19 * D, 524_288, 2_621_440);

        DataUsageActivity screen = scanAndReopen();
        ListView list = screen.findViewById(R.id.summaryData);
        TabLayout tabs = screen.findViewById(R.id.data_usage_period_tabs);
        assertEquals(Arrays.asList("Maps | 1.00 MB \n3.00 MB"), rows(list));
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Maps | 2.00 MB \n4.00 MB"), rows(list));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("Tool | 2.50 MB \n0.50 MB", "Maps | 2.00 MB \n4.00 MB"), rows(list));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        ActiveNetworkInfo info = Robolectric.buildActivity(ActiveNetworkInfo.class, details).setup().get();
        assertEquals("Maps", UsageTimeTest.text(info, R.id.view_app_details_tv_app_name));
        assertEquals("4194304.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_Received_bytes));
        assertEquals("2097152.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_transmitted_bytes));
    }

    @Test
    public void appsThatSentTheSameAmountAreBothListed() {
        install("com.example.news", "News", 10111, "com.android.vending");
        install("com.example.chat", "Chat", 10112, null);
        int mobile = ConnectivityManager.TYPE_MOBILE;
        UsageNetworkStats.add(mobile, 10111, NOW - 10 * H, NOW - 9 * H, 3_145_728, 1_048_576);
        UsageNetworkStats.add(mobile, 10112, NOW - 10 * H, NOW - 9 * H, 2_097_152, 1_048_576);

        DataUsageActivity screen = scanAndReopen();
        assertEquals(Arrays.asList("News | 1.00 MB \n3.00 MB", "Chat | 1.00 MB \n2.00 MB"),
                rows(screen.findViewById(R.id.summaryData)));
    }

    @Test
    public void detailsShowLargeWifiCountsExactly() {
        PackageInfo video = install("com.example.video", "Video", 10113, "com.android.vending");
        int wifi = ConnectivityManager.TYPE_WIFI;
        UsageNetworkStats.add(wifi, 10113, NOW - 3 * D, NOW - 2 * D, 15_000_000, 5_000_000);
        shadowOf(CONTEXT.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi, 0, true, NetworkInfo.State.CONNECTED));

        ActiveNetworkInfo info = Robolectric.buildActivity(ActiveNetworkInfo.class,
                new Intent(CONTEXT, ActiveNetworkInfo.class).putExtra("scanned_app_from_expanded_list", video)).setup().get();
        assertEquals("20000000.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_total_wifi_bytes));
        assertEquals("15000000.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_Received_bytes));
    }

    /** Runs the scan from the screen, then opens the screen again on what it stored. */
    private static DataUsageActivity scanAndReopen() {
        DataUsageActivity screen = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        UsageScanTask scan = new UsageScanTask(screen, false, false, null);
        ProgressBar bar = new ProgressBar(screen);
        scan.setProgressBar(bar);
        run(scan, bar);
        return Robolectric.buildActivity(DataUsageActivity.class).setup().get();
    }
}
