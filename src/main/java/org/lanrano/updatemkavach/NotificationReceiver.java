/*
 * Receives broadcasts whose action names one of three DebugLog channels and posts a matching
 * reminder notification built from values stored in SharedPreferences. onReceive routes the
 * action, ignoring case, to the app-update, banned/hidden-app or security-advisor check. Each
 * check reads its own preference file, decides whether anything needs attention, and passes its
 * texts, target activity intent and channel to showNotification. Every notification here uses id
 * 1, so a newer one replaces an earlier one. An exception inside a check is printed and kept from
 * leaving onReceive.
 */
package org.lanrano.updatemkavach;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import org.lanrano.updatemkavach.app.AppData;

import util.DebugLog;

public class NotificationReceiver extends BroadcastReceiver {

    final String TAG = "NotificationReceiver";

    /**
     * Each preference file stores its set under a key equal to the file name. A notification is
     * posted when at least one of the two sets is non-empty, and the tap target's action depends
     * on which sets are.
     */
    private void checkBannedAndHiddenApps(Context context, Intent intent){
        String title = "";
        String uinstallAppName = "";
        Intent returnIntent = null;
        String channelId = null;

        // Every branch opens MainHiddenAppsActivity; only the action differs: open_banned when
        // only banned apps exist, default otherwise.
        returnIntent = new Intent(AppData.getInstance(), MainHiddenAppsActivity.class);
        channelId = DebugLog.bannedAppsChannel;

        boolean bannedAppFlag = context.getSharedPreferences("main_banned_app_db", Context.MODE_PRIVATE)
                .contains("main_banned_app_db");

        boolean hiddenAppFlag = context.getSharedPreferences("main_hidden_apps_spf", Context.MODE_PRIVATE)
                .contains("main_hidden_apps_spf");

        if (bannedAppFlag || hiddenAppFlag){
            // only one of the two lists may be stored, so a missing one counts as empty
            Set<String> bannedApps = context.getSharedPreferences("main_banned_app_db", Context.MODE_PRIVATE)
                    .getStringSet("main_banned_app_db", Collections.emptySet());

            DebugLog.logValues(TAG, channelId, bannedApps.isEmpty());

            Set<String> hiddenApps = context.getSharedPreferences("main_hidden_apps_spf", Context.MODE_PRIVATE)
                    .getStringSet("main_hidden_apps_spf", Collections.emptySet());

            DebugLog.logValues(TAG, channelId, hiddenApps);

            // Example: 2 hidden and 3 banned apps give the title "2 Hidden and 3 Banned apps
            // found". When both sets are empty, none of the branches runs and nothing is posted.
            if (!hiddenApps.isEmpty() &&  !bannedApps.isEmpty()){
                title = hiddenApps.size() + " Hidden and " + bannedApps.size() + " Banned apps found";
                uinstallAppName = "One or more apps installed on this device are banned";
                returnIntent.setAction("default");
                String desc = "Please uninstall hidden/banned apps from your phone.";
                showNotification(context, title, uinstallAppName, desc, intent, returnIntent, channelId);
            } else if (hiddenApps.isEmpty() &&  !bannedApps.isEmpty()) {
                title = hiddenApps.size() + " Hidden and " + bannedApps.size() + " Banned apps found";
                uinstallAppName = "One or more apps installed on this device are banned...";
                returnIntent.setAction("open_banned");
                String desc = "Please uninstall hidden/banned apps from your phone.";
                showNotification(context, title, uinstallAppName, desc, intent, returnIntent, channelId);
            } else if (!hiddenApps.isEmpty() &&  bannedApps.isEmpty()) {
                title = hiddenApps.size() + " Hidden and " + bannedApps.size() + " Banned apps found";
                uinstallAppName = "One or more apps installed on this device are banned...";
                returnIntent.setAction("default");
                String desc = "Please uninstall hidden/banned apps from your phone.";
                showNotification(context, title, uinstallAppName, desc, intent, returnIntent, channelId);
            }
        }

    }

    /**
     * Reads an int count of unsecure features stored under the file name's own key; a stored 0, or
     * no entry at all, posts nothing.
     */
    private void checkSecurityAdvisor(Context context, Intent intent){
        String name = "";
        String securityAdvText = "";
        Intent returnIntent = null;
        String channelId = null;

        boolean SecAdvFlag =  context.getSharedPreferences("main_sec_adv_spf", Context.MODE_PRIVATE)
                .contains("main_sec_adv_spf");

        returnIntent = new Intent(AppData.getInstance(), MainSecurityAdvisorActivity.class);
        channelId = DebugLog.securityAdvisorChannel;

        if (SecAdvFlag){
            int unsecureFeatureNo = context.getSharedPreferences("main_sec_adv_spf", Context.MODE_PRIVATE)
                    .getInt("main_sec_adv_spf", 0);
            DebugLog.logValues(TAG, channelId, unsecureFeatureNo);

            if (unsecureFeatureNo != 0){
                name = "Unsecure settings found";
                securityAdvText = "One or ";
                returnIntent.setAction("default");
                String desc = "Please check security advisor setting";
                showNotification(context, name, securityAdvText, desc, intent, returnIntent, channelId);
            }
        }
    }

    /**
     * A non-zero count stored in main_update_app_spf posts a notification that opens
     * MainAppUpdateStatusActivity with the default action; zero or a missing entry posts nothing.
     */
    private void checkAppUpdates(Context context, Intent intent){
        String updateAppName = "";
        String uinstallAppName = "";
        Intent returnIntent = null;
        String channelId = null;

        boolean updatedFlag = context.getSharedPreferences("main_update_app_spf", Context.MODE_PRIVATE)
               .contains("main_update_app_spf");

        returnIntent = new Intent(AppData.getInstance(), MainAppUpdateStatusActivity.class);
        // the screen loads its list only when opened with this extra
        returnIntent.putExtra("key56", "passupdate");
        channelId = DebugLog.appUpdateChannel;

        if (updatedFlag){
            int updatedNos = context.getSharedPreferences("main_update_app_spf", Context.MODE_PRIVATE)
                    .getInt("main_update_app_spf", 0);

            DebugLog.logValues(TAG, channelId, updatedNos);

            if (updatedNos != 0){
                updateAppName = "Some of apps are not updated since last month";
                uinstallAppName = "One or more apps installed on this device are banned...";
                returnIntent.setAction("default");
                String desc = "Please click to view out of date apps";
                showNotification(context, updateAppName, uinstallAppName, desc, intent, returnIntent, channelId);
            }
        }
    }

    /**
     * A tap opens returnIntent, not the received broadcast intent; the broadcast intent only
     * supplies the logged ban extra. The title is name and the expanded text is desc.
     */
    private void showNotification(Context context, String name, String uinstallAppName, String desc,
                                  Intent intent, Intent returnIntent, String channelId){
        Log.d(TAG, "Notification2 " + intent.getStringExtra("ban"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // With request code 0 and no update flag, an existing PendingIntent for an equal intent
        // may be reused, and extras don't count toward that equality, so an older extra can stay
        // in effect.
        PendingIntent fullScreenIntent = PendingIntent.getActivity(AppData.getInstance(), 0, returnIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText(desc);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(AppData.getInstance().getApplicationContext(), channelId)
                        .setSmallIcon(R.drawable.mkavach1)
                        .setContentTitle(name)
                        .setStyle(bigText)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(fullScreenIntent)
                        .setAutoCancel(true);

        // The fixed id 1 makes each post replace any notification this receiver posted before.
        NotificationManagerCompat.from(context).notify(1, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The action string doubles as the channel id; an action matching none of the three
            // channels is ignored.
            String channelId = intent.getAction();
            if (channelId != null && Optional.ofNullable(channelId).isPresent()) {
                DebugLog.logMessage(TAG, channelId);
                if (channelId.equalsIgnoreCase(DebugLog.appUpdateChannel)){
                    checkAppUpdates(context, intent);
                }else if (channelId.equalsIgnoreCase(DebugLog.bannedAppsChannel)){
                    checkBannedAndHiddenApps(context, intent);
                }else if (channelId.equalsIgnoreCase(DebugLog.securityAdvisorChannel)){
                    checkSecurityAdvisor(context, intent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
