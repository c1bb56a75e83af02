package app.scan2;

import android.graphics.drawable.Drawable;

/**
 * One app of the sideloaded (no installer) list: label, package name and icon, shown by
 * app.list.AppListAdapter.
 */
public class AppItem {
    public String name;
    public String packageName;
    public Drawable icon;

    public AppItem(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
