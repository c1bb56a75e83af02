/*
 * Accessibility service that records whether it is bound and, on each accessibility event, may
 * open a warning screen. The screen opens only while a shared-preference flag says a one-time code
 * was received and the audio mode shows a call. The static flag lets other code ask if the service
 * is active.
 */
package app.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.accessibility.AccessibilityEvent;

import org.lanrano.updatemkavach.ui.TransparentActivity;

public class AppLockAccessibilityService extends AccessibilityService {
    /**
     * Static, so it reflects the service state for the whole process, not per instance.
     */
    private static boolean running = false;

    public static boolean isRunning(){
        return running;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Set only once the system has connected the service.
        running = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // While a one-time code has arrived and a call is on, the call warning is brought up.
        if (getSharedPreferences("isOTP", Context.MODE_PRIVATE).getBoolean("isOTPReceived", false)) {
            int mode = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getMode();
            if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
                // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP stops
                // repeated events from stacking copies when it is already on top.
                startActivity(new Intent(this, TransparentActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared when the system unbinds, so isRunning() turns false.
        running = false;
        return super.onUnbind(intent);
    }

}
