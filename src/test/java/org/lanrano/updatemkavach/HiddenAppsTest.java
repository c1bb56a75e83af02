package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.list.AppEntry;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    private static final String VAULT = "com.calculator.vault", NOTES = "com.example.notes",
            GHOST = "com.example.ghost", SIDE = "com.example.sideload";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        MainHiddenAppsActivity.lastResetTime = 0;
        MainHiddenAppsActivity.lastSnackbarTime = 0;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        install(pm, VAULT, "Vault", true, "com.android.vending");
        install(pm, NOTES, "Notes", true, "com.android.vending");
        install(pm, GHOST, "Ghost", false, "com.android.vending");
        install(pm, SIDE, "Side", true, null);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    }

    private void install(ShadowPackageManager pm, String pkg, String label, boolean launcher, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        if (launcher) {
            info.applicationInfo.className = pkg + ".App";
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Main";
            ri.activityInfo.applicationInfo = info.applicationInfo;
            pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        }
        pm.installPackage(info);
        context.getPackageManager().setInstallerPackageName(pkg, installer);
    }

    private MainHiddenAppsActivity start(String action) {
        MainHiddenAppsActivity a = Robolectric.buildActivity(MainHiddenAppsActivity.class,
                new Intent(context, MainHiddenAppsActivity.class).setAction(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private List<String> shownPackages(MainHiddenAppsActivity a, int listId) {
        ListView list = a.findViewById(listId);
        List<String> pkgs = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            pkgs.add(((TextView) row.findViewById(R.id.packageName)).getText().toString());
        }
        return pkgs;
    }

    private void selectTab(MainHiddenAppsActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsAppsAndARowOpensAppDetails() {
        // "open_banned" (the notification's action) shows the hidden tab, not an empty screen.
        MainHiddenAppsActivity a = start("open_banned");
        assertEquals(List.of(GHOST, VAULT), shownPackages(a, R.id.list_hidden_apps));

        selectTab(a, R.id.navigation_3rd_party_apps);
        assertEquals(List.of(NOTES, SIDE, VAULT), shownPackages(a, R.id.list_3rd_party_apps));

        // A row opens AppDetails for that app, which shows it and opens its settings page.
        ListView list = a.findViewById(R.id.list_3rd_party_apps);
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetails.class.getName(), details.getComponent().getClassName());
        AppDetails d = Robolectric.buildActivity(AppDetails.class, details).setup().get();
        assertEquals("Notes", ((TextView) d.findViewById(R.id.appNameDetails)).getText().toString());
        assertEquals(NOTES, ((TextView) d.findViewById(R.id.appPackageDetails)).getText().toString());
        Intent settings = shadowOf(d).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(NOTES, settings.getData().getSchemeSpecificPart());

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        selectTab(a, R.id.navigation_sideloader_apps);
        assertEquals(List.of(SIDE), shownPackages(a, R.id.listView));

        // The info dialog follows the tab shown.
        shadowOf(a).clickMenuItem(R.id.menuInfo_btn);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.nav_sideloader_info),
                ((TextView) info.findViewById(R.id.custom_dialog_txtVW)).getText().toString());
    }

    @Test
    public void leavingTheSideloaderTabBeforeItsScanEndsClosesItsDialog() {
        List<Runnable> scans = new ArrayList<>();
        MainHiddenAppsActivity a = start("default");
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        selectTab(a, R.id.navigation_sideloader_apps);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        selectTab(a, R.id.navigation_3rd_party_apps);
        scans.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(List.of(NOTES, SIDE, VAULT), shownPackages(a, R.id.list_3rd_party_apps));
    }

    @Test
    public void defaultActionOpensTheThirdPartyTab() {
        MainHiddenAppsActivity a = start("default");
        assertEquals(a.getString(R.string.title_3rd_party_apps), a.getTitle().toString());
        assertEquals(List.of(NOTES, SIDE, VAULT), shownPackages(a, R.id.list_3rd_party_apps));
    }

    @Test
    public void refreshOfflineShowsTheSnackbar() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        MainHiddenAppsActivity a = start(null);
        shadowOf(a).clickMenuItem(R.id.menuRefresh_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(a.getWindow().getDecorView(), a.getString(R.string.plz_connect_net)));
        assertEquals(List.of(GHOST, VAULT), shownPackages(a, R.id.list_hidden_apps));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
