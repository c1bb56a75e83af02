/*
 * Holds four static, untyped app lists that screens read and prune directly; each is null until
 * assigned.
 */
package app.scan.ui;

import java.util.ArrayList;

/** Static app lists shared between screens. */
public abstract class AppScanLists extends androidx.appcompat.app.AppCompatActivity {
    public static ArrayList nonPlayStoreApps;
    public static ArrayList scannedApps;
    public static ArrayList playStoreApps;
    public static ArrayList pendingApps;
}
