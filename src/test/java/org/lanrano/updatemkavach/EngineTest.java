package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.scan2.AesEncryptor;
import app.scan2.AppDetails2;
import app.scan2.AppDetails3;
import app.scan2.AppInspector;
import app.scan2.AppScanner;
import app.scan2.SecurityChecker;
import app.scan3.AppListProvider;
import app.util.DetectionRules;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /** Self-signed certificate, subject CN=Test, O=Test, C=CN. */
    private static final String CERT_CN = "MIIBrDCCAVOgAwIBAgIUICp8F4dChMWHVhYi7pbnlRyH1IAwCgYIKoZIzj0EAwIwKzELMAkGA1UEBhMCQ04xDTALBgNVBAoMBFRlc3QxDTALBgNVBAMMBFRlc3QwIBcNMjYxMjE2MjAzMTM2WhgPMjEyNjExMjIyMDMxMzZaMCsxCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARUZXN0MQ0wCwYDVQQDDARUZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4h4NQUZ8cBcxEQM0jNqgBi1ETgfY/b0oeXOX1KbH1JbkVSU1B8WCp0pDzZEnDxZcftSx7a89Rsym25NPupyZT6NTMFEwHQYDVR0OBBYEFBFrZmwaJdEkugGLBlAzN1KtJsXoMB8GA1UdIwQYMBaAFBFrZmwaJdEkugGLBlAzN1KtJsXoMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgEsRLmwE/FdIcWYHZAK48R8EFAOqFaPkYiGViqP3faoICIFP8QR6q3p+BBDvzLOyV1mcM6X97YPA3N+9lpzVEVNXM";
    /** The package and APK content listed in assets/hashes.json. */
    private static final String LISTED = "org.lanrano.updatemkavach.hashlisttest";
    private static final byte[] LISTED_APK = "Phone Security hash-list test sample\n".getBytes(StandardCharsets.UTF_8);

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager pm = context.getPackageManager();

    private PackageInfo install(String pkg, boolean launcher, String installer, byte[] apk, String... perms) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Label of " + pkg;
        File file = tmp.newFile();
        Files.write(file.toPath(), apk);
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
        info.requestedPermissions = perms;
        info.signatures = new Signature[]{new Signature(Base64.decode(CERT_CN, Base64.DEFAULT))};
        if (launcher) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Main";
            ri.activityInfo.applicationInfo = info.applicationInfo;
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        }
        shadowOf(pm).installPackage(info);
        pm.setInstallerPackageName(pkg, installer);
        return pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
    }

    @Test
    public void rulesAndModelJudgeWhatEachChecks() throws Exception {
        // Hidden, no permissions: the rules count hiding (6), the model sees nothing.
        PackageInfo hidden = install("com.example.hidden", false, null, new byte[]{1});
        // Visible, no dangerous permission, but overlay + installer + accessibility: the model weighs these.
        PackageInfo overlay = install("com.example.overlay", true, "com.android.vending", new byte[]{2},
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.BIND_ACCESSIBILITY_SERVICE", "android.permission.CAMERA");

        AppDetails2 rulesHidden = new AppScanner(context, pm, hidden).scan();
        AppDetails2 rulesOverlay = new AppScanner(context, pm, overlay).scan();
        assertEquals("HIGH", rulesHidden.getRiskLevel());
        assertEquals("LOW", rulesOverlay.getRiskLevel());
        assertEquals(1.25f, rulesOverlay.getRiskScore(), 0f); // C=CN certificate 1, allowBackup (default on) 0.25
        assertEquals("ADB", rulesHidden.getInstaller());

        AppDetails3 modelHidden = new AppInspector(context, pm, hidden).analyze();
        AppDetails3 modelOverlay = new AppInspector(context, pm, overlay).analyze();
        assertEquals("LOW", modelHidden.getRiskLevel());
        assertEquals("HIGH", modelOverlay.getRiskLevel());
        assertEquals("HIGH", new AppInspector(context, pm, overlay).getVerdict());
        // The fields as the result screens read them.
        assertEquals("Label of com.example.overlay", modelOverlay.getAppName());
        assertEquals("com.example.overlay", modelOverlay.getPackageName());
        assertEquals("Play Store", modelOverlay.getInstaller());
        assertEquals(Arrays.asList("android.permission.CAMERA"), modelOverlay.getDangerousPermissions());
        assertEquals("CN", modelOverlay.getCertInfo().getCountry());
        assertTrue(modelHidden.isHidden());
    }

    @Test
    public void hashListMatchesOnlyTheListedApk() throws Exception {
        PackageInfo other = install(LISTED, true, null, "some other build".getBytes(StandardCharsets.UTF_8));
        assertTrue(AppListProvider.findMatchingApps(context).isEmpty());
        assertEquals("LOW", new AppInspector(context, pm, other).analyze().getRiskLevel());

        Files.write(new File(other.applicationInfo.sourceDir).toPath(), LISTED_APK);
        AppDetails3 match = AppListProvider.findMatchingApps(context).get(0);
        assertEquals(LISTED, match.getPackageName());
        assertEquals("8e98ba8aad24de661f8d141a095ba6913bdac1f04dabdacf53b87a728ff01aa6", match.getSha256());
        AppDetails3 analyzed = new AppInspector(context, pm, other).analyze();
        assertEquals("MALICIOUS_HIGH", analyzed.getRiskLevel());
        assertEquals("8E98BA8AAD24DE661F8D141A095BA6913BDAC1F04DABDACF53B87A728FF01AA6", analyzed.getSha256());
    }

    @Test
    public void aKnownIssuerMakesAnAppTheModelPassesHighRisk() throws Exception {
        PackageInfo hidden = install("com.example.hidden", false, null, new byte[]{1});
        String issuer = new AppInspector(context, pm, hidden).analyze().getCertInfo().getIssuerDn();
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DetectionRules.knownHashes.put(AesEncryptor.encrypt("com.example.hidden", key), AesEncryptor.encrypt(issuer, key));
        try {
            AppDetails3 listed = new AppInspector(context, pm, hidden).analyze();
            assertEquals("HIGH", listed.getRiskLevel());
        } finally {
            DetectionRules.knownHashes.clear();
        }
    }

    @Test
    public void securityScoreFollowsDeviceSettings() {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        Settings.System.putInt(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, 0);
        int safe = new SecurityChecker().getRiskScore();
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals(safe + 2, new SecurityChecker().getRiskScore());
        Settings.System.putInt(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, 1);
        assertEquals(safe + 3, new SecurityChecker().getRiskScore());
    }

    @Test
    public void fullDiskEncryptionCountsAsEncrypted() {
        int unencrypted = new SecurityChecker().getRiskScore();
        shadowOf(context.getSystemService(DevicePolicyManager.class)).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE);
        assertEquals(unencrypted - 1, new SecurityChecker().getRiskScore());
    }
}
