package app.scan2;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;

import org.lanrano.updatemkavach.addetector.AdModuleScanTask;

/**
 * Finds the ad SDKs built into one installed app: its activity, service and receiver names are
 * matched against the ad detector's table ({@link AdModuleScanTask#adNetworkNames}) the same way
 * the ad detector scan does.
 */
public class AdSdkDetector {
    private final PackageManager packageManager;

    public AdSdkDetector(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /** Returns the distinct ad network names found, sorted; empty if the package is gone. */
    public ArrayList scanActivities(String packageName) {
        TreeSet<String> found = new TreeSet<>();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
            for (PackageItemInfo[] items : new PackageItemInfo[][]{info.activities, info.services, info.receivers}) {
                if (items == null) continue;
                for (PackageItemInfo item : items) {
                    for (Map.Entry<String, String> entry : ((Map<String, String>) AdModuleScanTask.adNetworkNames).entrySet()) {
                        if (item.name.contains(entry.getKey())) found.add(entry.getValue());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(found);
    }
}
