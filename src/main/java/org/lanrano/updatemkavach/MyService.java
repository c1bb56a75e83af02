/*
 * Runs as a foreground service that polls the front app every 30 ms and opens AuthActivity when a
 * package marked locked in AppLockDatabase comes to the front. onStartCommand starts the polling
 * timer only when DebugLog.appLockEnabled is true. Each tick reads the top package from usage
 * stats and reloads the locked list. It then compares the top package with lastApp and
 * AuthActivity.lastAuthPackage to choose between a fresh prompt (launchAuthActivity) and a timed
 * re-prompt (checkAppTimeout). lastApp is static and written by both paths, so it outlives a
 * single service instance within the process. onDestroy, while the lock is enabled, and
 * onTaskRemoved broadcast to RestartService.
 */
package org.lanrano.updatemkavach;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import app.common.NotificationChannelFactory;
import app.data.AppLockDatabase;
import util.DebugLog;

public class  MyService extends Service {
    /**
     * Package that last triggered a prompt; both prompt paths set it, and the timer task clears it
     * so that a later return to a locked app counts as a new entry.
     */
    static String lastApp="";
    static Boolean lastAppChanged= false;
    long lastCheckTime;
    /**
     * Moment of the last prompt launch; checkAppTimeout re-prompts only once 45000 ms have passed
     * since it.
     */
    long lastLaunchTime;
    long lastAuthTime;
    /**
     * Package of the default launcher, resolved again on every timer tick.
     */
    String homePackage;
    Context appContext;
    /**
     * The one timer used by scheduleMonitorTimer and stopTimer; once cancelled, a java.util.Timer
     * rejects further schedule calls with IllegalStateException.
     */
    private final Timer timer = new Timer();

    final ArrayList unlockedApps = new ArrayList();
    final ArrayList bannedApps = new ArrayList();
    final ArrayList hiddenApps = new ArrayList();
    final ArrayList watchedApps = new ArrayList();
    /**
     * Replaced with a fresh list from getProtectedApps on every tick.
     */
    ArrayList protectedApps = new ArrayList();
    String pendingPackage = "";
    String foregroundPackage = "";
    String previousApp = "";
    String currentApp = "";
    String topPackage = "";
    ArrayList pendingApps = new ArrayList();
    String lockLogTag = "MyService_Lock";
    String devLogTag = "MyService_DEV";

    /**
     * Queried on every tick through getProtectedApps.
     */
    AppLockDatabase statusDatabase = new AppLockDatabase(MyService.this);

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Android 8.0 (API 26) and later need a notification channel for a foreground
        // notification, so that path builds one; older versions use a bare Notification with id 1.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundWithChannel();
        }else {
            Log.d(lockLogTag, "===================Service created===================== " + DebugLog.appLockEnabled);
            startForeground(1, new Notification());
        }

    }


    @Override
    public void  onDestroy() {
        Log.d(lockLogTag, "===================Service Destroyed===================== " + DebugLog.appLockEnabled);
        stopForeground(true);
        stopSelf();
        // Cancelling the timer ends polling; without it the timer's thread would keep running the
        // task after the service is gone.
        stopTimer();
        stopSelf();
        // The RestartService action is broadcast only while the lock is enabled.
        if (DebugLog.appLockEnabled == true) {
            Intent restartService = new Intent();
            restartService.setAction("RestartService");
            restartService.setClass(this, RestartService.class);
            Log.d(lockLogTag, "onDestroymsg " + DebugLog.appLockEnabled);
            sendBroadcast(restartService);
        }

        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(lockLogTag, "MyLockService started");
        super.onStartCommand(intent, flags, startId);

        // Polling starts only when the lock is enabled; each start command schedules another task
        // on the same timer.
        if (DebugLog.appLockEnabled == true){
            scheduleMonitorTimer();
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it
        return START_NOT_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is swiped away, the service starts itself again directly and also
        // broadcasts to RestartService, whatever appLockEnabled holds.
        Intent restartServiceIntent = new Intent(getApplicationContext(), MyService.class);
        restartServiceIntent.setPackage(getPackageName());
        startService(restartServiceIntent);
        Intent restartService = new Intent();
        restartService.setAction("RestartService");
        restartService.setClass(this, RestartService.class);
        Log.d(lockLogTag, "onTaskRemoved");
        sendBroadcast(restartService);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Opens AuthActivity for currentApp as a new, cleared task. lastAuthTime and lastLaunchTime
     * get the same moment, so checkAppTimeout's 45000 ms window starts now. The app is recorded in
     * lastApp so later ticks treat it as already handled.
     */
    private void launchAuthActivity() {
        Log.d(devLogTag,"Entered into current api" + currentApp);
        Intent indirectIntent;

        Intent nintent;
        lastAuthTime = lastLaunchTime = System.currentTimeMillis();
        lastApp = currentApp;
        nintent = new Intent();
        Log.d(devLogTag,"Entered into req app"+ lastApp);
        indirectIntent = new Intent(MyService.this, AuthActivity.class);
        indirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The extra must be set before currentApp is refreshed on the next line, so AuthActivity
        // receives the package that triggered the prompt even if the top app has changed since.
        indirectIntent.putExtra("pkg", currentApp);
        currentApp = getTopPackageName();

        Log.d(devLogTag,"=================================if :calling authActivity Intent================================="+ "\t" + lastApp + "\t" +currentApp);
        startActivity(indirectIntent);
    }
    /**
     * Re-prompts for currentApp only when at least 45000 ms have passed since the last launch and
     * currentApp is not the package AuthActivity last recorded; for example, a launch at t=10000
     * allows another only at t=55000 or later.
     */
    private void checkAppTimeout() {
        topPackage = getTopPackageName();
        Intent indirectIntent;

        Log.d(devLogTag,"Entered into current app else "+currentApp);
        lastCheckTime = System.currentTimeMillis();
        DebugLog.logValues("Hereeee", currentApp,AuthActivity.lastAuthPackage);
        DebugLog.logFlag("Hereeee",!currentApp.equalsIgnoreCase(AuthActivity.lastAuthPackage));

        Log.d(devLogTag,"Entered into current app else "+lastLaunchTime+ " current "+lastCheckTime + "is : " + (lastCheckTime-lastLaunchTime));
        if (lastCheckTime-lastLaunchTime >= 45000  && !currentApp.equalsIgnoreCase(AuthActivity.lastAuthPackage)) {
            // Only lastLaunchTime moves here; lastAuthTime keeps the moment of the first prompt.
            lastLaunchTime = System.currentTimeMillis();
            lastApp = currentApp;

            indirectIntent = new Intent(MyService.this, AuthActivity.class);
            indirectIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            indirectIntent.putExtra("pkg", currentApp);

            currentApp = getTopPackageName();

            Log.d(devLogTag,"=================================else :calling authActivity Intent=================================" +"\t" + lastApp + "\t" + currentApp);

            startActivity(indirectIntent);
        }
    }
    /**
     * Static entry points through which the timer task calls the private prompt methods on a given
     * service instance.
     */
    static void triggerAuthLaunch(MyService ms){
        ms.launchAuthActivity();

    }
    static void triggerTimeoutCheck(MyService ms){
        ms.checkAppTimeout();
    }
    /**
     * IMPORTANCE_NONE keeps this channel's notifications from being shown or making sound, while
     * the service still runs in the foreground; id 2 differs from the id 1 used below API 26.
     */
    private void startForegroundWithChannel(){
        String channelId = "cdac.permanence";
        int importance = NotificationManager.IMPORTANCE_NONE;
        String channelName = "Background MyService";

        NotificationChannel notificationChannel = NotificationChannelFactory
                .create(channelId,channelName,importance);

        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(notificationChannel);

        Notification notification = new NotificationCompat.Builder(MyService.this,channelId)
                .setSmallIcon(R.drawable.mkavach1)
                .setOngoing(true)
                .setContentTitle(getResources().getString(R.string.app_run_background))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();

        startForeground(2,notification);

    }
    private void scheduleMonitorTimer() {
        Log.d(this.lockLogTag, "===================Timer initiated===================== " + DebugLog.appLockEnabled);

        TimerTask tt = new TimerTask() {
            @Override

            public void run() {
                currentApp = getTopPackageName();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // The launcher is resolved through the HOME intent on each tick, so a change of
                // default launcher is picked up.
                homePackage = resolveInfo.activityInfo.packageName;

                Log.d(devLogTag," : " + " " + homePackage);
                topPackage = getTopPackageName();
                protectedApps = (ArrayList) getProtectedApps();
                Log.d(devLogTag,"=================================Current pkg=================================:\t" + topPackage + "\t" + currentApp + "\t" + lastApp + "\t" + foregroundPackage);

                // Ticks are skipped entirely while the package named here is in front.
                if (!topPackage.equals("org.lanrano.updatemkavach")) {

                    // The loop runs once per protected entry, so the branches below that don't
                    // match can log or clear lastApp several times in one tick.
                    for (int i = 0; i < protectedApps.size(); i++) {
                        if (currentApp.equals(protectedApps.get(i))) {

                            Log.d(devLogTag,"last app " +lastApp.equals(currentApp) +" "+currentApp.equals(homePackage));
                            // A locked app newly in front: if it is the one AuthActivity last
                            // recorded, only the timeout check runs; otherwise lastAuthPackage is
                            // reset to Default and a fresh prompt opens.
                            if (!lastApp.equals(currentApp) ) {
                                if (currentApp.equals(AuthActivity.lastAuthPackage)) {
                                    triggerTimeoutCheck(MyService.this);
                                } else {
                                    AuthActivity.lastAuthPackage="Default";
                                    triggerAuthLaunch(MyService.this);
                                }

                            } else {
                                // Same app as the last prompt: the timeout check decides on a
                                // re-prompt, unless lastAuthPackage is UNVERIFIED_TASK, where
                                // lastApp is cleared so the next tick treats the app as new.
                                if (AuthActivity.lastAuthPackage=="UNVERIFIED_TASK")
                                    lastApp="";
                                else
                                    triggerTimeoutCheck(MyService.this);

                            }
                        }

                        else if (!lastApp.equals(AuthActivity.lastAuthPackage) && currentApp.equals(homePackage)){
                            // The launcher being in front while lastApp differs from the last
                            // authenticated package clears lastApp, so entering a locked app again
                            // prompts again.
                            lastApp="";
                            Log.d(devLogTag,"Entered into other app "+currentApp);
                        }
                        else {
                            Log.d(devLogTag, "Entered into other app " + currentApp);
                        }
                    }

                }
            }
        };
        // Runs at once and then every 30 ms on the timer's own background thread, so currentApp,
        // lastApp and the other fields are written off the main thread.
        timer.schedule(tt, 0, 30);
    }



    /**
     * Reads the rows with lock status 1 and returns column 1 of each, the value compared against
     * currentApp; the cursor is closed before the list is returned.
     */
    public List getProtectedApps(){
        Cursor data = statusDatabase.queryByLockStatus(1);
        ArrayList listData = new ArrayList();
        while (data.moveToNext()) {
            Log.d(lockLogTag, "DB App pkg.." + data.getString(1) +"status is.."+data.getString(3));
            listData.add(data.getString(1));
        }
        data.close();
        return listData;
    }


    /**
     * Picks the package whose UsageStats has the latest lastTimeUsed among daily buckets covering
     * the past 1,000,000 ms. Entries with equal timestamps overwrite each other in the map, so the
     * one listed last wins. Returns the string NULL when no stats come back, such as when usage
     * access isn't granted.
     */
    public String getTopPackageName() {
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);

        long time = System.currentTimeMillis();
        // We get usage stats for the last 1000 seconds
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                time - 1000*1000, time);
        // Sort the stats by the last time used

        if (stats != null && stats.size() > 0) {
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
            for (UsageStats usageStats : stats) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            if (mySortedMap != null && !mySortedMap.isEmpty()) {
                Log.d("Return_pkg", "Pkg is .." + mySortedMap.get(mySortedMap.lastKey()).getPackageName());
                return mySortedMap.get(mySortedMap.lastKey()).getPackageName();
            }
        }
        Log.d(lockLogTag + "\t" + "Return_pkg", "Pkg is .." + "NULL");
        return "NULL";
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // purge after cancel drops the cancelled tasks from the timer's queue.
            timer.purge();
        }
    }


}
