package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.DataUsageActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.scan2.AppDetails2;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String name, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = "test." + name;
        info.signatures = new Signature[]{new Signature("0102")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(info.packageName, installer);
        ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the ring of the pie on its right (slice 0 starts at the top) or left side. */
    private static void tap(PieChart chart, boolean right) {
        float legend = 12 * chart.getResources().getDisplayMetrics().scaledDensity
                + 16 * chart.getResources().getDisplayMetrics().density;
        float centerY = (chart.getHeight() - legend) / 2f;
        float ring = 0.9f * Math.min(chart.getWidth(), chart.getHeight() - legend) / 2f;
        float x = chart.getWidth() / 2f + (right ? ring : -ring);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, centerY, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, centerY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> sheetApps(MainAppStatisticsActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        ExpandableListView list = fragments.get(fragments.size() - 1).getView()
                .findViewById(R.id.fragment_bottom_sheet_expandable_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            names.add(((AppDetails2) adapter.getChild(0, i)).getAppName());
        }
        return names;
    }

    @Test
    public void untilTheFirstScanTheChartSaysThereIsNoData() throws Exception {
        MainAppStatisticsActivity activity = Robolectric.buildActivity(MainAppStatisticsActivity.class).setup().get();
        PieChart chart = activity.findViewById(R.id.activity_main_pi_chart);
        assertEquals(app.getString(R.string.no_data_avail1) + app.getString(R.string.no_data_avail2),
                chart.getCenterText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stats_scan_init).getVisibility());
        activity.findViewById(R.id.btn_stop_scan).performClick();
        waitFor(() -> chart.getCenterText().length() == 0);
    }

    @Test
    public void scanUpdatesTheChartSliceTapListsItsAppsAndCardsOpenTheirScreens() throws Exception {
        // As on a device, the app's own (launchable) package has a signing certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0304")};
        install("Maps", "com.android.vending");
        install("Notes", "com.android.vending");
        install("Chat", "com.android.vending");
        install("Sideapp", "com.google.android.packageinstaller");
        // Stats of an earlier scan: the chart shows them, but a slice tap first needs a scan here.
        app.getSharedPreferences("org.lanrano.updatemkavach.stats", 0).edit().putString("last_scan_time", "1 Jan 2025")
                .putInt("total_user_apps", 4).putInt("total_low_risk_apps", 1).putInt("total_high_risk_apps", 3).commit();
        Intent intent = new Intent(app, MainAppStatisticsActivity.class).putExtra("key", "okk");
        ActivityController<MainAppStatisticsActivity> controller = Robolectric.buildActivity(MainAppStatisticsActivity.class, intent)
                .setup();
        MainAppStatisticsActivity activity = controller.get();
        PieChart chart = activity.findViewById(R.id.activity_main_pi_chart);
        assertEquals(25f, chart.getData().getDataSet().getEntries().get(0).getY(), 0.01f);
        tap(chart, true);
        assertEquals(app.getString(R.string.pie_chart_toast_txt),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView2)).getText().toString());

        PieData before = chart.getData();
        activity.findViewById(R.id.btn_stop_scan).performClick();
        waitFor(() -> chart.getData() != before);
        // 3 Play Store apps of 5 launchable ones (Sideapp and this app are the others).
        assertEquals(60f, chart.getData().getDataSet().getEntries().get(0).getY(), 0.01f);
        assertEquals(40f, chart.getData().getDataSet().getEntries().get(1).getY(), 0.01f);

        tap(chart, true);
        assertEquals(Arrays.asList("Chat", "Maps", "Notes"), sheetApps(activity));
        tap(chart, false);
        assertEquals(Arrays.asList("Sideapp"), sheetApps(activity));

        activity.findViewById(R.id.btn_most_data_usage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataUsageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dataP", started.getStringExtra("key2"));
        activity.findViewById(R.id.app_update_btn).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainAppUpdateStatusActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("passupdate", started.getStringExtra("key56"));

        // A recreated screen (rotation) shows the open sheet again with its apps.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Sideapp"), sheetApps(controller.get()));
    }
}
