/*
 * Turns an error code from ApiAvailability into recovery UI for the user: an alert dialog, a
 * progress dialog or a status-bar notification. The dialog paths build a resolution intent and
 * wrap it in a DialogClickListener. They then build the dialog in createErrorDialog and pass it to
 * showDialog, which picks an androidx or a platform fragment to host it. The notification paths
 * (notifyError, resolveError) produce a PendingIntent for postNotification. That method only
 * schedules a delayed handler message for code 18, and otherwise posts a notification, on a
 * channel from Oreo on. One shared instance is used, and the channel id field is read under a
 * lock.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import app.client.Checks;
import app.client.DialogClickListener;
import app.client.ErrorStrings;
import app.device.DeviceKind;
import app.device.SdkLevels;
import app.instant.InstantAppCheck;
import app.pending.PendingIntents;
import app.signin.api.ActivityCallbackManager;
import app.signin.api.PackageAddedCallback;
import app.signin.api.PackageReceiver;
import resources.StringIds;
import resources.ViewIds;

import com.google.android.gms.common.api.GoogleApiActivity;

public class AvailabilityHelper extends ApiAvailability {
    /**
     * Created eagerly and returned by getInstance, so all callers share one helper and its channel
     * id field.
     */
    private static final AvailabilityHelper instance = new AvailabilityHelper();
    /**
     * Guards reads of notificationChannelId in postNotification.
     */
    private static final Object lock = new Object();

    public static final int providerCode = ApiAvailability.clientVersion;
    /**
     * Channel id for notifications when it is non-null; when it is null, postNotification uses the
     * fixed availability channel and creates or renames it.
     */
    private String notificationChannelId;

    public static AvailabilityHelper getInstance() {
        return instance;
    }

    /**
     * Builds the resolution intent tagged "d" and a listener that starts it from the activity with
     * requestCode; returns null when resolutionCode is 0, because createErrorDialog does.
     */
    public Dialog getErrorDialog(Activity activity, int resolutionCode, int requestCode, OnCancelListener cancelListener) {
        Intent intent = getErrorResolutionIntent(activity, resolutionCode, "d");
        return createErrorDialog(activity, resolutionCode, DialogClickListener.forActivity(activity, intent, requestCode), cancelListener);
    }

    /**
     * These overrides delegate unchanged to ApiAvailability; those marked final cannot be
     * overridden again by subclasses.
     */
    @Override
    public Intent getErrorResolutionIntent(Context context, int resolutionCode, String method) {
        return super.getErrorResolutionIntent(context, resolutionCode, method);
    }

    @Override
    public PendingIntent getErrorResolutionPendingIntent(Context context, int connectionResult, int requestCode) {
        return super.getErrorResolutionPendingIntent(context, connectionResult, requestCode);
    }

    @Override
    public final String getErrorString(int resolutionCode) {
        return super.getErrorString(resolutionCode);
    }

    @Override
    public int getPlayServicesErrorCode(Context context, int providerCode) {
        return super.getPlayServicesErrorCode(context, providerCode);
    }

    @Override
    public int getDefaultErrorCode(Context context) {
        return super.getDefaultErrorCode(context);
    }

    @Override
    public final boolean isUserRecoverableError(int resolutionCode) {
        return super.isUserRecoverableError(resolutionCode);
    }

    /**
     * Prefers the PendingIntent carried by the result itself; otherwise it asks for one built from
     * the error code with request code 0, which may be null.
     */
    public PendingIntent getResolutionIntent(Context context, ConnectionResultLike connectionResultLike) {
        if (connectionResultLike.hasResolution()) {
            return connectionResultLike.getResolution();
        }
        return getErrorResolutionPendingIntent(context, connectionResultLike.getErrorCode(), 0);
    }

    /**
     * Returns false only when no dialog was built, as for code 0; otherwise it shows the dialog
     * under the tag "GooglePlayServicesErrorDialog" and returns true.
     */
    public boolean showErrorDialog(Activity activity, int connectionResult, int requestCode, OnCancelListener cancelListener) {
        Dialog errorDialog = getErrorDialog(activity, connectionResult, requestCode, cancelListener);
        if (errorDialog == null) {
            return false;
        }
        showDialog(activity, errorDialog, "GooglePlayServicesErrorDialog", cancelListener);
        return true;
    }

    final Dialog createErrorDialog(Context context, int resolutionCode, DialogClickListener clickListener, OnCancelListener cancelListener) {
        // Code 0 yields no dialog, which the callers report as false.
        if (resolutionCode == 0) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's alertDialogTheme attribute so that its resource entry name can be
        // compared below.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        String resourceEntryName = context.getResources().getResourceEntryName(typedValue.resourceId);

        AlertDialog.Builder builder = null;

        // Only an entry name of exactly "Theme.Dialog.Alert" gets a builder with explicit theme 5;
        // any other theme uses the default builder.
        boolean isAlertTheme = "Theme.Dialog.Alert".equals(resourceEntryName);

        if (isAlertTheme) {
            builder = new AlertDialog.Builder(context, 5);
        }

        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(ErrorStrings.getErrorMessage(context, resolutionCode));

        // Each optional part is set only when present, so a code with no button text gives a
        // dialog without a positive button, and a missing title leaves the title off.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        String buttonText = ErrorStrings.getButtonText(context, resolutionCode);
        if (buttonText != null) {
            builder.setPositiveButton(buttonText, clickListener);
        }

        String title = ErrorStrings.getErrorTitle(context, resolutionCode);
        if (title != null) {
            builder.setTitle(title);
        }

        String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", Integer.valueOf(resolutionCode));
        new IllegalArgumentException();

        return builder.create();
    }


    /**
     * Posts with a PendingIntent tagged "n" and no notification tag.
     */
    public void notifyError(Context context, int resolutionCode) {
        PendingIntent intent = getTaggedResolutionPendingIntent(context, resolutionCode, 0, "n");
        postNotification(context, resolutionCode, null, intent);
    }

    /**
     * Shows an indeterminate large spinner with the message for code 18 and a positive button that
     * has an empty label and no listener; the dialog is shown under
     * "GooglePlayServicesUpdatingDialog" and also returned to the caller.
     */
    public final Dialog createProgressDialog(Activity activity, OnCancelListener cancelListener) {
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(ErrorStrings.getErrorMessage(activity, 18));
        builder.setPositiveButton("", null);
        AlertDialog progressDialog = builder.create();
        showDialog(activity, progressDialog, "GooglePlayServicesUpdatingDialog", cancelListener);
        return progressDialog;
    }

    /**
     * Listens for PACKAGE_ADDED broadcasts on the package scheme. If isGooglePlayPackage reports
     * false for "com.google.android.gms", the task runs at once, the receiver is unregistered and
     * null is returned; otherwise the registered receiver is returned.
     */
    public final PackageReceiver registerPackageListener(Context context, PackageAddedCallback task) {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        PackageReceiver packageReceiver = new PackageReceiver(task);
        context.registerReceiver(packageReceiver, intentFilter);
        packageReceiver.register(context);
        if (!isGooglePlayPackage(context, "com.google.android.gms")) {
            task.execute();
            packageReceiver.unregister();
            return null;
        }
        return packageReceiver;
    }

    final void postNotification(Context context, int resolutionCode, String tag, PendingIntent pendingIntent) {
        String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", Integer.valueOf(resolutionCode), null);
        new IllegalArgumentException();
        // Code 18 posts nothing here; it only schedules the delayed message through
        // sendDelayedTimeout.
        if (resolutionCode == 18) {
            sendDelayedTimeout(context);
            return;
        }
        // Without an intent the notification would have nothing to open, so none is posted.
        if (pendingIntent == null) {
            return;
        }
        String errorTitle = ErrorStrings.getNotificationTitle(context, resolutionCode);
        String errorMessage = ErrorStrings.getNotificationText(context, resolutionCode);
        Resources resources = context.getResources();
        NotificationManager notificationManager = (NotificationManager) Checks.checkNotNull(context.getSystemService("notification"));
        // The builder receives errorTitle directly and a style object that carries errorMessage.
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context).OooOO0o(true).OooO0o0(true).OooOO0(errorTitle).OooOOOo(new androidx.core.app.NotificationCompat.OooO0O0_2().OooO0oo(errorMessage));
        // Wearables must pass the watch SDK check and use the app's own icon. Those that are not
        // wearables without a store get the intent attached directly; those that are get it as an
        // action with its own label instead.
        if (DeviceKind.isWearable(context)) {
            Checks.checkState(SdkLevels.isAtLeastWatch());

            builder.OooOOOO(context.getApplicationInfo().icon).OooOOO(2);

            if (DeviceKind.isWearableWithoutStore(context)) {
                builder.addAction(ViewIds.layoutId, resources.getString(StringIds.stringRes15), pendingIntent);
            } else {
                builder.OooO0oo(pendingIntent);
            }
        } else {
            // Other devices get the system warning icon, a fixed string, the current time, the
            // intent and the message text.
            builder.OooOOOO(android.R.drawable.stat_sys_warning).OooOOo0(resources.getString(StringIds.stringRes09)).OooOOoo(System.currentTimeMillis()).OooO0oo(pendingIntent).OooO(errorMessage);
        }

        if (SdkLevels.isAtLeastOreo()) {
            Checks.checkState(SdkLevels.isAtLeastOreo());
            String channelId;
            synchronized (lock) {
                channelId = notificationChannelId;
            }
            // With no stored id the fixed channel "com.google.android.gms.availability" is used.
            // It is created with importance 4 if absent, or renamed and registered again when its
            // name differs from ErrorStrings.getChannelName.
            if (channelId == null) {
                channelId = "com.google.android.gms.availability";

                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
                String channelName = ErrorStrings.getChannelName(context);
                if (notificationChannel == null) {
                    notificationManager.createNotificationChannel( NotificationChannelFactory.create("com.google.android.gms.availability", channelName, 4));
                } else if (!channelName.contentEquals(notificationChannel.getName())) {
                    notificationChannel.setName(channelName);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            builder.OooO0oO(channelId);
        }

        Notification notification = builder.OooO0O0();

        int notificationId;
        // Codes 1, 2 and 3 share id 10436 and clear AvailabilityStatus.notificationCanceled; every
        // other code uses 39789. Posting with an id that is already shown replaces that
        // notification, so code 2 after code 1 leaves a single notification.
        if (resolutionCode == 1 || resolutionCode == 2 || resolutionCode == 3) {
            AvailabilityStatus.notificationCanceled.set(false);
            notificationId = 10436;
        } else {
            notificationId = 39789;
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * If the androidx fragment classes are missing at runtime, the instanceof check throws
     * NoClassDefFoundError. That error is caught, and the platform FragmentManager with
     * PlatformErrorDialogFragment is used instead.
     */
    final void showDialog(Activity activity, Dialog dialog, String tag, OnCancelListener cancelListener) {
        boolean isFragmentActivity = false;
        try {
            isFragmentActivity = activity instanceof androidx.fragment.app.FragmentActivity;
        } catch (java.lang.NoClassDefFoundError ignored) {
        }

        if (isFragmentActivity) {
            androidx.fragment.app.FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            CompatErrorDialogFragment.newInstance(dialog, cancelListener).o000oo00(supportFragmentManager, tag);
        } else {
            FragmentManager fragmentManager = activity.getFragmentManager();
            PlatformErrorDialogFragment.newInstance(dialog, cancelListener).show(fragmentManager, tag);
        }
    }


    /**
     * Each call creates a new ConnectionHandler bound to this helper and context and queues
     * message 1 on it, so repeated calls queue separate messages.
     */
    final void sendDelayedTimeout(Context context) {     //发送延迟2分钟的消息
        (new ConnectionHandler(this, context)).sendEmptyMessageDelayed(1, 120000L);
    }

    /**
     * Instant apps always get false. Otherwise the resolution is wrapped in a GoogleApiActivity
     * intent that carries status and is opened through a PendingIntent. The method returns true
     * whenever a resolution exists, even when postNotification then posts nothing, as for code 18.
     */
    public final boolean resolveError(Context context, ConnectionResultLike connectionRecord, int status) {
        boolean isInstantApp = InstantAppCheck.isInstantApp(context);
        if (isInstantApp) {
            return false;
        } else {

            PendingIntent pendingIntent = getResolutionIntent(context, connectionRecord);
            if (pendingIntent != null) {
                postNotification(context, connectionRecord.getErrorCode(), null, PendingIntents.getActivity(context, 0, GoogleApiActivity.OooO00o(context, pendingIntent, status, true), PendingIntents.MUTABILITY_FLAG | 0x8000000));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Works like showErrorDialog, but the click goes through the ActivityCallbackManager with a
     * fixed request code of 2.
     */
    public final boolean showErrorDialogWithFragment(Activity activity, ActivityCallbackManager task, int connectionResult, int requestCode, OnCancelListener cancelListener) {
        Dialog createErrorDialog = createErrorDialog(activity, connectionResult, DialogClickListener.forCallbackManager(task, getErrorResolutionIntent(activity, connectionResult, "d"), 2), cancelListener);

        if (createErrorDialog == null) {
            return false;
        } else {
            showDialog(activity, createErrorDialog, "GooglePlayServicesErrorDialog", cancelListener);
            return true;
        }
    }

}
