package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import util.DebugLog;

/** The alarms MainActivity sets: NotificationReceiver turns the stored counts into a notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Fires the alarm as MainActivity sets it and returns notification 1, or null. */
    private Notification fire(String alarmAction) {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(alarmAction).putExtra("ban", "Mon Jan 01"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private void store(String name, Object value) {
        if (value instanceof Integer) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(name, (Integer) value).commit();
        } else {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putStringSet(name, new HashSet<>(Arrays.asList((String[]) value))).commit();
        }
    }

    private void assertNotification(Notification n, String channel, String title, String text, Class<?> target, String action) {
        assertEquals(channel, n.getChannelId());
        assertEquals(title, n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals(text, n.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(target.getName(), opens.getComponent().getClassName());
        assertEquals(action, opens.getAction());
    }

    @Test
    public void appUpdateAlarmShowsOutOfDateApps() {
        store("main_update_app_spf", 0);
        assertNull(fire("cdac.v.permanence"));

        store("main_update_app_spf", 4);
        assertNotification(fire("cdac.v.permanence"), DebugLog.APP_UPDATE_CHANNEL_ID, "Some of apps are not updated since last month",
                "Please click to view out of date apps", MainAppUpdateStatusActivity.class, "default");
        assertEquals("passupdate", shadowOf(fire("cdac.v.permanence").contentIntent).getSavedIntent().getStringExtra("key56"));
    }

    @Test
    public void bannedAlarmShowsHiddenAndBannedApps() {
        store("main_banned_app_db", new String[]{"com.example.a", "com.example.b"});
        assertNotification(fire("cdac.i.permanence"), DebugLog.BANNED_CHANNEL_ID, "0 Hidden and 2 Banned apps found",
                "Please uninstall hidden/banned apps from your phone.", MainHiddenAppsActivity.class, "open_banned");

        store("main_hidden_apps_spf", new String[]{"com.example.vault"});
        assertNotification(fire("cdac.i.permanence"), DebugLog.BANNED_CHANNEL_ID, "1 Hidden and 2 Banned apps found",
                "Please uninstall hidden/banned apps from your phone.", MainHiddenAppsActivity.class, "default");
    }

    @Test
    public void advisorAlarmShowsUnsecureSettings() {
        store("main_sec_adv_spf", 3);
        assertNotification(fire("cdac.iv.permanence"), DebugLog.ADVISOR_CHANNEL_ID, "Unsecure settings found",
                "Please check security advisor setting", MainSecurityAdvisorActivity.class, "default");
    }
}
