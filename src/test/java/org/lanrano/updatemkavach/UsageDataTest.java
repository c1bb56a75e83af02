package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.lanrano.updatemkavach.UsageFixture.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.ActiveNetworkInfo;
import org.lanrano.updatemkavach.ui.DataUsageActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeMap;

import app.usage.AppUsage;

/**
 * Issue 13: the data-usage screen lists apps by MB for day, week and month. Its maps are filled
 * here the way UsageScanTask fills them (sent MB to a list of one AppUsage with the received MB).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsageNetworkStats.class, UsageNetworkStats.Stats.class})
public class UsageDataTest {

    private static TreeMap usage(double sentMb, double receivedMb, PackageInfo app, TreeMap map) {
        map.put(sentMb, Collections.singletonList(new AppUsage(receivedMb, app)));
        return map;
    }

    @Test
    public void listsAppsByMegabytesPerPeriodAndOpensTheirNetworkDetails() {
        PackageInfo maps = install("com.example.maps", "Maps", 10101, "com.android.vending");
        PackageInfo tool = install("com.example.tool", "Tool", 10103, null);
        DataUsageActivity.dayUsageMap = usage(2.0, 3.5, maps, new TreeMap(Collections.reverseOrder()));
        DataUsageActivity.weekUsageMap = usage(1.5, 0.75, tool, usage(12.0, 20.0, maps, new TreeMap(Collections.reverseOrder())));
        DataUsageActivity.monthUsageMap = new TreeMap(Collections.reverseOrder());
        UsageNetworkStats.add(ConnectivityManager.TYPE_MOBILE, 10103, NOW - 6 * D, NOW - 5 * D, 600_000, 200_000);
        UsageNetworkStats.add(ConnectivityManager.TYPE_MOBILE, 10103, NOW - 12 * D, NOW - 9 * D, 50_000, 10_000);

        DataUsageActivity screen = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.summaryData);
        assertEquals(Arrays.asList("Maps | 2.00 MB \n3.50 MB"), rows(list));
        TabLayout tabs = screen.findViewById(R.id.data_usage_period_tabs);
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Maps | 12.00 MB \n20.00 MB", "Tool | 1.50 MB \n0.75 MB"), rows(list));
        tabs.getTabAt(2).select();
        assertEquals(Collections.emptyList(), rows(list));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());

        tabs.getTabAt(1).select();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(tool, details.getParcelableExtra("scanned_app_from_expanded_list"));
        ActiveNetworkInfo info = Robolectric.buildActivity(ActiveNetworkInfo.class, details).setup().get();
        assertEquals("Tool", UsageTimeTest.text(info, R.id.view_app_details_tv_app_name));
        assertEquals("600000.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_Received_bytes));
        assertEquals("200000.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_transmitted_bytes));
        assertEquals("60000.0 Bytes", UsageTimeTest.text(info, R.id.view_app_details_tv_total_bytes_wifi_past));
    }
}
