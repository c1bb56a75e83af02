/*
 * Runs as a long-lived service that watches for newly installed packages and starts an AppScanTask
 * for each one. onCreate posts an ongoing notification that opens MainRiskAnalyzerActivity and
 * enters the foreground, but only on API 26 and later. It then registers a receiver for package
 * additions, and onDestroy unregisters that receiver and leaves the foreground. onStartCommand
 * asks the system to restart the service if it is killed.
 */
package org.lanrano.updatemkavach.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.common.NotificationChannelFactory;

import app.datausage.AppScanTask;

import org.lanrano.updatemkavach.MainRiskAnalyzerActivity;
import org.lanrano.updatemkavach.R;

public class RealTimeAnalysisService extends Service {
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it is non-null for the
     * service's whole life.
     */
    private BroadcastReceiver packageAddedReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a "package:" data URI, so the filter needs this scheme to
        // match them at all.
        intentFilter.addDataScheme("package");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SpecialUseChannel");
        // Channels and the foreground call exist only inside this branch, so below API 26 the
        // service runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent i = new Intent(this, MainRiskAnalyzerActivity.class);
            // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
            // same key. FLAG_IMMUTABLE stops receivers from altering it.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager.createNotificationChannel(
                    NotificationChannelFactory.create("SpecialUseChannel", "Special Use Notification Channel", NotificationManagerCompat.IMPORTANCE_HIGH));
            builder.
                    setSmallIcon(R.drawable.mkavach1)
                    .setOngoing(true)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setContentText(getResources().getString(R.string.threat_analy_current_active));
            Notification notification = builder.build();

            // From API 34 onward, startForeground is given the special-use service type. Both
            // branches use notification id 215.
            if (Build.VERSION.SDK_INT < 34) {
                startForeground(215, notification);
            } else {
                startForeground(215, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            }
        }


        packageAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                        if (intent.getDataString() != null) {
                            // Strips the scheme, turning "package:com.example.app" into
                            // "com.example.app" before scanning.
                            String packageName = intent.getDataString().replace("package:", "");
                            new AppScanTask(context, packageName).execute();
                        }
                    }
                }
            }
        };
        registerReceiver(packageAddedReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageAddedReceiver);
        // Passing true also removes the ongoing notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, which re-runs
        // onCreate and re-registers the receiver.
        return START_STICKY;
    }
}
