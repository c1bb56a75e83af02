package org.lanrano.updatemkavach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Receives the "RestartService" broadcast that MyService sends when it is destroyed or its task is
 * removed, and that MainActivity sends after a crash, and starts the app-lock service MyService
 * again (as a foreground service from API 26).
 */
public class RestartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, new Intent(context, MyService.class));
    }
}
