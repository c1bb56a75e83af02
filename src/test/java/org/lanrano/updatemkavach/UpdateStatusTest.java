package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.list.AppUpdateItem;

@RunWith(RobolectricTestRunner.class)
public class UpdateStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String name, String className, int daysAgo, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = "test." + name;
        info.versionName = "1.0";
        info.lastUpdateTime = System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000;
        info.signatures = new Signature[]{new Signature("0102")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.className = className;
        info.applicationInfo.sourceDir = "/data/app/" + info.packageName + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(info.packageName, installer);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(ExpandableListAdapter adapter, int group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            names.add(((AppUpdateItem) adapter.getChild(group, i)).getAppName());
        }
        return names;
    }

    @Test
    public void playStoreAppsLandInTheirAgeGroupAndRefreshRebuilds() throws Exception {
        // As on a device, the app's own package has a signing certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0304")};
        install("Fortyday", null, 40, "com.android.vending");
        install("Seventyday", "test.Seventyday.App", 70, "com.android.vending");
        install("Hundredday", null, 100, "com.android.vending");
        install("Twohundredday", "test.Twohundredday.App", 200, "com.android.vending");
        install("Sideloaded", null, 100, "com.google.android.packageinstaller");
        install("Recent", null, 5, "com.android.vending");
        MainAppUpdateStatusActivity.lastLoadTime = 0;
        Intent intent = new Intent(app, MainAppUpdateStatusActivity.class).putExtra("key56", "passupdate");
        MainAppUpdateStatusActivity activity = Robolectric.buildActivity(MainAppUpdateStatusActivity.class, intent)
                .setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandable_list_appUpdt_vw);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals("Not updated for a month", adapter.getGroup(0));
        assertEquals(Arrays.asList("Fortyday", "Seventyday"), names(adapter, 0));
        assertEquals(Arrays.asList("Hundredday"), names(adapter, 1));
        assertEquals(Arrays.asList("Twohundredday"), names(adapter, 2));
        assertEquals(4, app.getSharedPreferences("main_update_app_spf", 0).getInt("main_update_app_spf", 0));

        // The row's Play Store button opens the app's store page.
        adapter.getChildView(1, 0, false, null, list).findViewById(R.id.app_update_child_play_store).performClick();
        assertEquals("market://details?id=test.Hundredday",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        install("Late", null, 300, "com.android.vending");
        MainAppUpdateStatusActivity.lastLoadTime = 0;
        shadowOf(activity).clickMenuItem(R.id.menuRefresh_btn);
        waitFor(() -> list.getExpandableListAdapter() != adapter);
        assertEquals(Arrays.asList("Late", "Twohundredday"), names(list.getExpandableListAdapter(), 2));
        assertEquals(5, app.getSharedPreferences("main_update_app_spf", 0).getInt("main_update_app_spf", 0));
    }

    @Test
    public void theLoadingDialogClosesWhenNoReloadIsDue() throws Exception {
        MainAppUpdateStatusActivity.lastLoadTime = System.currentTimeMillis();
        Robolectric.buildActivity(MainAppUpdateStatusActivity.class,
                new Intent(app, MainAppUpdateStatusActivity.class).putExtra("key56", "passupdate")).setup();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }
}
