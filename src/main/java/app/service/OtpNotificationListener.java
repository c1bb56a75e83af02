package app.service;

import android.app.Notification;
import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.regex.Pattern;

/**
 * Reads posted notifications. A text that speaks of an OTP, a code or a password and carries a 4 to 8
 * digit number marks a one-time code as received, in the "isOTP" preferences that
 * AppLockAccessibilityService reads and OtpDialogFragment clears.
 */
public class OtpNotificationListener extends NotificationListenerService {
    private static final Pattern OTP_WORD = Pattern.compile("\\b(otp|code|password)\\b", Pattern.CASE_INSENSITIVE);
    private static final Pattern OTP_DIGITS = Pattern.compile("\\b\\d{4,8}\\b");

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        if (text != null && OTP_WORD.matcher(text).find() && OTP_DIGITS.matcher(text).find()) {
            getSharedPreferences("isOTP", Context.MODE_PRIVATE).edit().putBoolean("isOTPReceived", true).apply();
        }
    }
}
