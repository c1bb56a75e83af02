/*
 * Delivers a connection status result for a ServiceClient. If the client supports service
 * discovery and its service is available, deliverResult only signals state code 16. Otherwise it
 * passes the result to the client's responseListener first, then to onConnectionResponse.
 */
package app.client;

import android.os.Bundle;

import app.common.ConnectionResultLike;

public final class StatusCallback extends StatusResultCallback
{
    final ServiceClient client2;
    
    public StatusCallback(final ServiceClient client, final int n, final Bundle bundle) {
        super(client, n, bundle);
        // Stored here so that deliverResult and isSuccess can reach the client's responseListener
        // and methods.
        this.client2 = client;
    }
    
    @Override
    protected final void deliverResult(ConnectionResultLike result) {
        if (this.client2.supportsServiceDiscovery() && ServiceClient.isServiceAvailable(this.client2)) {
            ServiceClient.notifyStateChange(this.client2, 16);
        } else {
            this.client2.responseListener.onResult(result);
            this.client2.onConnectionResponse(result);
        }
    }
    
    /**
     * Reports success (code 0) to the listener and always returns true.
     */
    @Override
    protected final boolean isSuccess() {
        this.client2.responseListener.onResult(new ConnectionResultLike(0, null));
        return true;
    }
}
