package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.addetector.MainAdDetectorActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdDetectorTest {
    private static final String GMS_AD = "com.google.android.gms.ads.AdActivity";
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String pkg, boolean internet, boolean system, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.requestedPermissions = internet ? new String[]{"android.permission.INTERNET"} : new String[0];
        info.requestedPermissionsFlags = internet ? new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED} : new int[0];
        info.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            info.activities[i] = new ActivityInfo();
            info.activities[i].name = activities[i];
            info.activities[i].packageName = pkg;
            info.activities[i].applicationInfo = info.applicationInfo;
        }
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private List<Object> groups(ExpandableListAdapter adapter) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) list.add(adapter.getGroup(i));
        return list;
    }

    @Test
    public void listsAppsWithAdSdksSortsRefreshesAndExplainsNetworks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.game", true, false, GMS_AD, "com.applovin.adview.AppLovinFullscreenActivity", "com.example.game.Main");
        install("com.example.news", true, false, "com.facebook.ads.AudienceNetworkActivity");
        install("com.example.offline", false, false, GMS_AD);
        install("com.example.system", true, true, GMS_AD);
        install("com.example.plain", true, false, "com.example.plain.Main");

        MainAdDetectorActivity activity = Robolectric.buildActivity(MainAdDetectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(Arrays.asList("com.example.game", "com.example.news"), groups(adapter));
        assertEquals("AdMobService", adapter.getChild(0, 0));
        assertEquals("AppLovin", adapter.getChild(0, 1));

        // A network row opens its registry entry.
        View row = adapter.getChildView(0, 1, false, null, list);
        row.findViewById(R.id.container_expandable_child_adservice_list).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Applovin", shadowOf(dialog).getTitle().toString());
        assertEquals(context.getString(R.string.desc_common_1),
                ((TextView) dialog.findViewById(R.id.custom_dialog_txtVW)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menuSortByName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("com.example.news", "com.example.game"), groups(list.getExpandableListAdapter()));

        install("com.example.pusher", true, false, "com.airpush.android.PushAds", "com.mopub.mobileads.MoPubActivity", GMS_AD);
        // A receiver's network joins the networks of the app's activities.
        ActivityInfo tapjoy = new ActivityInfo();
        tapjoy.name = "com.tapjoy.TapjoyReceiver";
        PackageInfo pusher = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.pusher");
        tapjoy.applicationInfo = pusher.applicationInfo;
        pusher.receivers = new ActivityInfo[]{tapjoy};
        shadowOf(activity).clickMenuItem(R.id.menuSortByServ);
        shadowOf(activity).clickMenuItem(R.id.menuRefresh_btn);
        shadowOf(Looper.getMainLooper()).idle();
        adapter = list.getExpandableListAdapter();
        assertEquals(Arrays.asList("com.example.pusher", "com.example.game", "com.example.news"), groups(adapter));
        assertEquals(Arrays.asList("AdMobService", "AirPush", "MoPub", "TapJoy"),
                Arrays.asList(adapter.getChild(0, 0), adapter.getChild(0, 1), adapter.getChild(0, 2), adapter.getChild(0, 3)));
        TextView flagged = adapter.getChildView(0, 1, false, null, list).findViewById(R.id.serviceChildItemList);
        assertEquals(Color.RED, flagged.getCurrentTextColor());
    }

    @Test
    public void groupHeaderShowsAStyledAppLabel() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.styled", true, false, GMS_AD);
        SpannableString label = new SpannableString("Styled");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.styled").applicationInfo.nonLocalizedLabel = new SpannedString(label);
        MainAdDetectorActivity activity = Robolectric.buildActivity(MainAdDetectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        View header = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("Styled", ((TextView) header.findViewById(R.id.header_app_name)).getText().toString());
    }
}
