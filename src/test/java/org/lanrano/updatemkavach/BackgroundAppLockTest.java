package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import app.data.AppLockDatabase;
import util.DebugLog;

/** App lock: MyService watches the foreground app, AuthActivity asks for the credential, RestartService. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void lockOff() {
        DebugLog.appLockEnabled = false;
    }

    @Test
    public void lockedAppInFrontStartsAuthActivity() throws Exception {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        new AppLockDatabase(app).getWritableDatabase().execSQL(
                "INSERT INTO apps VALUES ('Bank', 'com.example.bank', 0, 1, 'finance')");
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.bank")
                        .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        DebugLog.appLockEnabled = true;

        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        DebugLog.appLockEnabled = false;
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        service.destroy();

        assertNotNull("no AuthActivity started", started);
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.bank", started.getStringExtra("pkg"));
    }

    @Test
    public void serviceDestroyedWhileLockIsOnIsRestarted() {
        DebugLog.appLockEnabled = true;
        Robolectric.buildService(MyService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), restarted.getComponent().getClassName());
    }

    @Test
    public void credentialOpensTheLockedAppOrGoesHome() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ComponentName bank = new ComponentName("com.example.bank", "com.example.bank.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(bank);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(bank, launcher);

        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                    new Intent(app, AuthActivity.class).putExtra("pkg", "com.example.bank")).setup().get();
            ShadowActivity.IntentForResult prompt = shadowOf(auth).getNextStartedActivityForResult();
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.intent.getAction());
            assertEquals("UNVERIFIED_TASK", AuthActivity.lastAuthPackage);

            shadowOf(auth).receiveResult(prompt.intent, result, null);
            Intent next = shadowOf(auth).getNextStartedActivity();
            assertTrue(auth.isFinishing());
            if (result == Activity.RESULT_OK) {
                assertEquals(bank, next.getComponent());
                assertEquals("com.example.bank", AuthActivity.lastAuthPackage);
            } else {
                assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
                assertEquals("Default", AuthActivity.lastAuthPackage);
            }
        }
    }

    @Test
    public void credentialForAnAppWithoutLauncherClosesTheScreen() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(app, AuthActivity.class).putExtra("pkg", "com.example.nolauncher")).setup().get();
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(auth.isFinishing());
    }
}
