package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.services.RealTimeAnalysisService;
import org.lanrano.updatemkavach.ui.ViewAppDetailsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import app.scan2.AppDetails3;

/** RealTimeAnalysisService scans each newly installed app and posts its risk notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundNewAppScanTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs the app through the shadow PackageManager, broadcasts PACKAGE_ADDED and returns notification id. */
    private Notification install(String pkg, int id, String... permissions) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Label of " + pkg;
        File apk = tmp.newFile();
        Files.write(apk.toPath(), pkg.getBytes());
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        info.requestedPermissions = permissions;
        info.signatures = new Signature[]{new Signature("0102")}; // not a certificate: skipped by the scan
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        app.getSystemService(NotificationManager.class).cancelAll();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        for (int i = 0; i < 500 && notifications.getNotification(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Notification n = notifications.getNotification(id);
        assertNotNull("no notification " + id, n);
        assertEquals(ViewAppDetailsActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return n;
    }

    @Test
    public void newAppGetsItsRiskNotification() throws Exception {
        Robolectric.buildService(RealTimeAnalysisService.class).create().startCommand(0, 1);

        Notification benign = install("com.example.notes", 1805);
        assertEquals("Label of com.example.notes is a potentially benign app",
                benign.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

        Notification risky = install("com.example.overlay", 1810, "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.BIND_ACCESSIBILITY_SERVICE");
        assertEquals("Warning: Label of com.example.overlay is a potentially malicious app",
                risky.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        assertEquals("Un-Install", risky.actions[0].title.toString());
        Intent uninstall = shadowOf(risky.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.overlay", uninstall.getDataString());

        Notification later = install("com.example.overlay2", 1810, "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.BIND_ACCESSIBILITY_SERVICE");
        assertEquals("com.example.overlay2", ((AppDetails3) shadowOf(later.contentIntent).getSavedIntent()
                .getParcelableExtra("scanned_app_from_expanded_list")).getPackageName());
    }

    @Test
    public void appRemovedBeforeItsScanGetsNoNotification() {
        Robolectric.buildService(RealTimeAnalysisService.class).create().startCommand(0, 1);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gone")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1805));
    }
}
