/*
 * Adapts an app.signin.api.ConnectionCallbacks to ServiceClient.BaseConnectionCallbacks. It
 * forwards the bundle from onConnected and the cause code from onConnectionSuspended to the
 * delegate unchanged.
 */
package app.client;

import android.os.Bundle;

final class ConnectionCallbacksBridge implements ServiceClient.BaseConnectionCallbacks {
    final app.signin.api.ConnectionCallbacks delegate;

    ConnectionCallbacksBridge(app.signin.api.ConnectionCallbacks connectionCallbacks) {
        this.delegate = connectionCallbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }
}
