/*
 * Inspects one installed package off the main thread and posts a notification describing its risk.
 * onPreExecute reads the PackageManager from the weakly held context. doInBackground uses it to
 * load the package with permissions, meta-data and signatures, and passes that to AppInspector,
 * filling scanResult and riskLevel. onPostExecute calls showResult only when scanResult was set.
 * showResult picks one of three notifications by riskLevel. Each notification opens
 * ViewAppDetailsActivity with the scan result, and the "HIGH" and "MALICIOUS_HIGH" ones also carry
 * an uninstall action.
 */
package app.datausage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;

import app.scan2.AppInspector;
import app.scan2.AppDetails3;

import app.common.NotificationChannelFactory;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ViewAppDetailsActivity;

public class AppScanTask extends AsyncTask<Void, Void, Void> {

    /**
     * Raw WeakReference, so every use calls get() and casts the result to Context.
     */
    private WeakReference contextRef;
    /**
     * Written in onPreExecute and read in doInBackground, which AsyncTask always runs after it.
     */
    private PackageManager packageManager;
    private String packageName;
    /**
     * Stays null when the package lookup fails, and onPostExecute then posts nothing.
     */
    private AppDetails3 scanResult;
    private String riskLevel;
    /**
     * Only stores the inputs; no lookup happens until the task is executed.
     */
    public AppScanTask(Context context, String pkgName) {
        this.contextRef = new WeakReference(context);
        this.packageName = pkgName;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PackageInfo packageInfo = null;
        try {
            // The flags are OR-ed so one lookup returns permissions, meta-data and signatures
            // together. A package that is not installed throws NameNotFoundException, which leaves
            // scanResult and riskLevel null.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
            AppInspector appInspector = new AppInspector((Context) contextRef.get(), packageManager, packageInfo);

            scanResult = appInspector.analyze();
            riskLevel = scanResult.getRiskLevel();
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only printed, and the task still completes normally with nothing to
            // show.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void s) {
        if (scanResult == null) {
            return;
        }
        showResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts.
        packageManager = ((Context)contextRef.get()).getPackageManager();
    }

    protected void showResult(Void s) {
        super.onPostExecute(s);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from((Context) contextRef.get());
        // The builder and the channel created below share the id "2021". On Android 8.0 and later
        // a notification needs a channel with a matching id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder((Context) contextRef.get(), "2021");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every result, and creating an id that already exists does not add a
            // second channel.
            notificationManager.createNotificationChannel(NotificationChannelFactory.create("2021", "Risk Analyser", NotificationManagerCompat.IMPORTANCE_HIGH));
        }
        Intent detailsIntent = new Intent((Context) contextRef.get(), ViewAppDetailsActivity.class);
        // putExtra accepts this object only as Serializable or Parcelable, so AppDetails3 must be
        // one of those.
        detailsIntent.putExtra("scanned_app_from_expanded_list", scanResult);

        // The comparison ignores case, so "high" also matches. A null riskLevel falls through to
        // the benign branch.
        if (riskLevel != null && riskLevel.equalsIgnoreCase("HIGH")) {

            //uninstall intent
            Intent intent = new Intent(Intent.ACTION_DELETE);
            // The "package:" URI names the app that ACTION_DELETE offers to uninstall.
            intent.setData(Uri.parse("package:" + packageName));
            int deleteIntentId = 1811;
            PendingIntent deletePendingIntent = PendingIntent.getActivity((Context) contextRef.get(), deleteIntentId, intent, PendingIntent.FLAG_IMMUTABLE);

            // view details intent
            int viewDetailsId = 1812;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
            // tap shows the latest scanResult. Android 12 and later require a mutability flag such
            // as FLAG_IMMUTABLE.
            PendingIntent viewDetailsIntent = PendingIntent.getActivity((Context) contextRef.get(), viewDetailsId,
                    detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // In the vibration pattern {250, 250, 250, 250}, the first value is a 250 ms delay,
            // followed by 250 ms on, 250 ms off and 250 ms on.
            notificationBuilder.setSmallIcon(R.drawable.mkavach1)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{250, 250, 250, 250})
                    .setContentTitle("MKavach 2")
                    .setContentText(((Context) contextRef.get()).getResources().getString(R.string.warning) +
                            scanResult.getAppName() + " " +
                            ((Context) contextRef.get()).getResources().getString(R.string.pot_malign_app))
                    .setContentIntent(viewDetailsIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .addAction(R.drawable.ic_launcher_foreground, "Un-Install", deletePendingIntent);
            // Both warning branches post under id 1810, so a newer warning replaces the older one
            // instead of stacking.
            notificationManager.notify(1810, notificationBuilder.build());

        } else if (riskLevel != null && riskLevel.equalsIgnoreCase("MALICIOUS_HIGH")) {

            //uninstall intent
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            int deleteIntentId = 1811;
            PendingIntent deletePendingIntent = PendingIntent.getActivity((Context) contextRef.get(), deleteIntentId, intent, PendingIntent.FLAG_IMMUTABLE);

            // view details intent
            int viewDetailsId = 1812;
            PendingIntent viewDetailsIntent = PendingIntent.getActivity((Context) contextRef.get(), viewDetailsId,
                    detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setSmallIcon(R.drawable.mkavach1)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{250, 250, 250, 250})
                    .setContentTitle("MKavach 2")
                    .setContentText(((Context) contextRef.get()).getResources().getString(R.string.warning) +
                            scanResult.getAppName() + " " +
                            ((Context) contextRef.get()).getResources().getString(R.string.medium_risk_app))
                    .setContentIntent(viewDetailsIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .addAction(R.drawable.ic_launcher_foreground, "Un-Install", deletePendingIntent);
            notificationManager.notify(1810, notificationBuilder.build());

        } else {
            // The details intent is identical in every branch apart from its extras, and extras do
            // not distinguish PendingIntents. Request code 1 keeps this one separate from the 1812
            // one used by the warnings.
            int viewDetailsId = 1;
            PendingIntent openDetailsIntent = PendingIntent.getActivity((Context) contextRef.get(), viewDetailsId,
                    detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setSmallIcon(R.drawable.mkavach1)
                    .setAutoCancel(true)
                    .setContentIntent(openDetailsIntent)
                    .setContentTitle("MKavach 2")
                    .setContentText(scanResult.getAppName() + " " +
                            ((Context) contextRef.get()).getResources().getString(R.string.pot_benign_app))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            // Id 1805 differs from 1810, so a benign result does not replace a standing warning.
            notificationManager.notify(1805, notificationBuilder.build());
        }
    }
}
