package app.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the risk engines and the ad detector match apps against.
 */
public final class DetectionRules {
    /** Android's dangerous (runtime) permissions. */
    public static final List<String> dangerousPermissions = Arrays.asList(
            "android.permission.ACCEPT_HANDOVER",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_MEDIA_LOCATION",
            "android.permission.ACTIVITY_RECOGNITION",
            "android.permission.ADD_VOICEMAIL",
            "android.permission.ANSWER_PHONE_CALLS",
            "android.permission.BODY_SENSORS",
            "android.permission.CALL_PHONE",
            "android.permission.CAMERA",
            "android.permission.GET_ACCOUNTS",
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.READ_CALENDAR",
            "android.permission.READ_CALL_LOG",
            "android.permission.READ_CONTACTS",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_MMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.RECEIVE_WAP_PUSH",
            "android.permission.RECORD_AUDIO",
            "android.permission.SEND_SMS",
            "android.permission.USE_SIP",
            "android.permission.WRITE_CALENDAR",
            "android.permission.WRITE_CALL_LOG",
            "android.permission.WRITE_CONTACTS",
            "android.permission.WRITE_EXTERNAL_STORAGE");

    /**
     * Manifest actions that let an app act on the device or watch it: device administration,
     * accessibility, SMS and call interception, start at boot, notification access.
     */
    public static final List<String> suspiciousIntents = Arrays.asList(
            "android.app.action.DEVICE_ADMIN_ENABLED",
            "android.accessibilityservice.AccessibilityService",
            "android.provider.Telephony.SMS_RECEIVED",
            "android.provider.Telephony.SMS_DELIVER",
            "android.intent.action.NEW_OUTGOING_CALL",
            "android.intent.action.PHONE_STATE",
            "android.intent.action.BOOT_COMPLETED",
            "android.service.notification.NotificationListenerService");

    /** Ad networks known for intrusive ads (push, icon and home-screen ads). */
    public static final List<String> flaggedNetworks = Arrays.asList(
            "AirPush", "LeadBolt", "RevMob", "SendDroid", "Moolah", "Koguo", "YouMi", "WooBoo",
            "AdWo", "DoMob", "AppsGeyser", "GetJar");

    /** Known malicious signatures; keys are AesEncryptor.encrypt output. */
    public static final Map<String, String> knownSignatures = new HashMap<>();

    /** Known malicious apps: encrypted key to encrypted SHA-256, both AesEncryptor.encrypt output. */
    public static final Map<String, String> knownHashes = new HashMap<>();

    private DetectionRules() {
    }

    /** The signature's hash code (as android.content.pm.Signature computes it), in hex. */
    public static String hashSignature(byte[] signature) {
        return Integer.toHexString(Arrays.hashCode(signature));
    }
}
