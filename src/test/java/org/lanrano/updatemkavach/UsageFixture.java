package org.lanrano.updatemkavach;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the usage tests: installed apps, their usage stats, and list reading. */
class UsageFixture {
    static final long H = 3600_000L, D = 24 * H;
    static final long NOW = System.currentTimeMillis();
    static final Context CONTEXT = RuntimeEnvironment.getApplication();

    /** Installs a launchable user app with the given uid and installer, installed 60 days ago. */
    static PackageInfo install(String pkg, String label, int uid, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = NOW - 60 * D;
        info.signatures = new Signature[]{new Signature("0123")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(CONTEXT.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        shadowOf(CONTEXT.getPackageManager()).installPackage(info);
        CONTEXT.getPackageManager().setInstallerPackageName(pkg, installer);
        return info;
    }

    /** Records foreground time of an app used between two moments (ms before now). */
    static void used(String pkg, long fromAgo, long toAgo, long foregroundMs) {
        shadowOf(CONTEXT.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(NOW - fromAgo)
                        .setLastTimeStamp(NOW - toAgo).setLastTimeUsed(NOW - toAgo)
                        .setTotalTimeInForeground(foregroundMs).build());
    }

    /** Runs a scan task to its end on the calling thread; the task holds its bar only weakly. */
    static void run(AsyncTask task, ProgressBar bar) {
        task.executeOnExecutor(Runnable::run); // no params, as MainActivity starts them
        shadowOf(Looper.getMainLooper()).idle();
        Reference.reachabilityFence(bar);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown rows of a list, each as its texts joined by " | ". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return rows;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.appname)).getText() + " | " + value(row));
        }
        return rows;
    }

    static String value(View row) {
        View v = row.findViewById(R.id.datalabel);
        if (v == null) v = row.findViewById(R.id.spikePercentage);
        return ((TextView) v).getText().toString().trim();
    }
}
