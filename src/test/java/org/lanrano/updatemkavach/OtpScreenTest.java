package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.ui.TransparentActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import app.service.AppLockAccessibilityService;
import app.service.OtpNotificationListener;

/** The Restrict Share OTP screen, its accessibility service and the OTP call dialog. */
@RunWith(RobolectricTestRunner.class)
public class OtpScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static AlertDialog latestDialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogsLeadToAccessibilityThenNotificationSettings() {
        // NotificationManagerCompat keeps the last listener list it read while the setting is unset
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        MainOTPActivity screen = Robolectric.buildActivity(MainOTPActivity.class).setup().get();
        AlertDialog notificationAccess = latestDialog("Enable Notification Access");

        screen.findViewById(R.id.btnStart).performClick();
        click(latestDialog("To enable this service."), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult accessibility = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.intent.getAction());
        assertEquals("org.lanrano.updatemkavach/app.service.AppLockAccessibilityService",
                accessibility.intent.getStringExtra(":settings:fragment_args_key"));

        click(notificationAccess, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult listeners = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, listeners.intent.getAction());
        assertEquals(123, listeners.requestCode);

        MainOTPActivity other = Robolectric.buildActivity(MainOTPActivity.class).setup().get();
        click(latestDialog("Enable Notification Access"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void screenFollowsTheAccessibilityService() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.example.reader/.Reader:org.lanrano.updatemkavach/app.service.AppLockAccessibilityService");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "org.lanrano.updatemkavach/app.service.OtpNotificationListener");

        assertOtpScreen(true, "Enable Service", R.drawable.otp_drawable_disabled);

        ServiceController<AppLockAccessibilityService> service =
                Robolectric.buildService(AppLockAccessibilityService.class).create();
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service.get());
        assertOtpScreen(false, "Service Enabled", R.drawable.otp_drawable_enabled);

        service.unbind();
        assertOtpScreen(true, "Enable Service", R.drawable.otp_drawable_disabled);
    }

    private void assertOtpScreen(boolean buttonEnabled, String buttonText, int image) {
        MainOTPActivity screen = Robolectric.buildActivity(MainOTPActivity.class).setup().get();
        Button start = screen.findViewById(R.id.btnStart);
        assertEquals(buttonEnabled, start.isEnabled());
        assertEquals(buttonText, start.getText().toString());
        assertEquals(image, shadowOf(((ImageView) screen.findViewById(R.id.otp_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeCardOpensTheScreenAndAnOtpDuringACallBringsUpTheWarning() {
        MainActivity home = HomeScreenTest.startHome(true, AppOpsManager.MODE_ALLOWED).get();
        home.findViewById(R.id.app_otp_alert).performClick();
        assertEquals(MainOTPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        OtpNotificationListener listener = Robolectric.buildService(OtpNotificationListener.class).create().get();
        AppLockAccessibilityService service = Robolectric.buildService(AppLockAccessibilityService.class).create().get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setMode(AudioManager.MODE_IN_CALL);
        listener.onNotificationPosted(notification("Lunch at 1230 tomorrow?"));
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        audio.setMode(AudioManager.MODE_NORMAL);
        listener.onNotificationPosted(notification("482913 is your OTP for the payment"));
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        audio.setMode(AudioManager.MODE_IN_CALL);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), warning.getComponent().getClassName());
        assertTrue((warning.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private StatusBarNotification notification(String text) {
        Notification sms = new Notification.Builder(app, "sms").setContentTitle("Bank").setContentText(text).build();
        return new StatusBarNotification("com.example.sms", "com.example.sms", 1, null, 10_200, 0, 0, sms,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void dismissingTheCallDialogClearsTheOtpFlag() {
        app.getSharedPreferences("isOTP", Context.MODE_PRIVATE).edit().putBoolean("isOTPReceived", true).commit();
        TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(latestDialog("Call in progress"), DialogInterface.BUTTON_NEGATIVE);

        assertFalse(app.getSharedPreferences("isOTP", Context.MODE_PRIVATE).getBoolean("isOTPReceived", true));
        assertTrue(host.isFinishing());
    }
}
