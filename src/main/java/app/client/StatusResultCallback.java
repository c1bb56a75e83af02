/*
 * Turns a status code and optional extras into a connection result for subclasses. A zero code
 * delivers nothing unless isSuccess returns false. Any other code passes state 1 to
 * ServiceClient.forwardState before delivering the result.
 */
package app.client;

import android.app.PendingIntent;
import android.os.Bundle;

import app.common.ConnectionResultLike;

abstract class StatusResultCallback extends CallbackProxy {
    final ServiceClient client;
    public final Bundle extras;
    public final int statusCode;

    protected StatusResultCallback(ServiceClient serviceClient, int i, Bundle bundle) {
        super(serviceClient, Boolean.valueOf(true));
        this.client = serviceClient;
        this.statusCode = i;
        this.extras = bundle;
    }

    @Override
    protected final void onFailure() {
    }

    @Override
    protected final void onResult(Object obj) {
        PendingIntent pendingIntent = null;
        if (this.statusCode == 0) {
            // A zero status still counts as a failure when the subclass check fails; that case is
            // reported with code 8 and no intent.
            if (!isSuccess()) {
                ServiceClient.forwardState(this.client, 1, null);
                deliverResult(new ConnectionResultLike(8, null));
            }
            return;
        }
        ServiceClient.forwardState(this.client, 1, null);
        if (this.extras != null) {
            // Only a non-zero status looks for a "pendingIntent" entry in the extras; null extras
            // give a null intent.
            pendingIntent = (PendingIntent) this.extras.getParcelable("pendingIntent");
        }
        deliverResult(new ConnectionResultLike(this.statusCode, pendingIntent));
    }

    protected abstract void deliverResult(ConnectionResultLike connectionResultLike);

    protected abstract boolean isSuccess();
}
