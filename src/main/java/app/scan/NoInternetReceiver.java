/*
 * Shows a blocking "No Internet" alert while NetworkUtils reports no connection, and dismisses it
 * once a broadcast or the OK button finds the network back. One AlertDialog is kept in a field:
 * showing is skipped while it is already visible, and dismissing always clears the field so the
 * next show builds a new one. The OK handler rechecks connectivity and, if still offline, replaces
 * the dialog with a fresh one.
 */
package app.scan;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

public final class NoInternetReceiver extends BroadcastReceiver {
    private final Context context;
    private AlertDialog dialog;

    public NoInternetReceiver(Context context) {
        super();
        this.context = context;
    }

    private final void showNoInternetDialog() {
        Dialog dialog = this.dialog;
        // Builds only when no dialog exists or the stored one is hidden, so repeated offline
        // broadcasts do not stack dialogs.
        if (!(dialog != null && dialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("No Internet");
            builder.setMessage("Please check your internet connection.");
            builder.setCancelable(false);
            NoInternetReceiver receiver = this;
            builder.setPositiveButton("OK", (dialogInterface, i) -> {
                NoInternetReceiver.onRetryClicked(builder, receiver, dialogInterface, i);
            });
            this.dialog = builder.create();
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }

    private final void dismissDialog() {
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    private static final void onRetryClicked(AlertDialog.Builder builder, NoInternetReceiver this$0, DialogInterface dialogInterface, int i) {
        NetworkUtils connectivity = NetworkUtils.INSTANCE;
        // The builder supplies the context for this check, not the broadcast.
        Context context = builder.getContext();
        if (!connectivity.isConnected(context)) {
            // The clicked dialog closes itself after this handler, so a fresh one takes its place.
            this$0.dismissDialog();
            this$0.showNoInternetDialog();
        } else {
            this$0.dismissDialog();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils connectivity = NetworkUtils.INSTANCE;
        if (!connectivity.isConnected(context)) {
            showNoInternetDialog();
        } else {
            dismissDialog();
        }
    }
}
