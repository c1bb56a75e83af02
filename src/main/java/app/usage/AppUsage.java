package app.usage;

import android.content.pm.PackageInfo;

/**
 * One app's figure in a usage or spike list: time, megabytes or a percentage, as the list holds.
 */
public class AppUsage {
    private final double usage;
    private final PackageInfo packageInfo;

    public AppUsage(double usage, PackageInfo packageInfo) {
        this.usage = usage;
        this.packageInfo = packageInfo;
    }

    public double getUsage() {
        return usage;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public PackageInfo getAppInfo() {
        return packageInfo;
    }
}
