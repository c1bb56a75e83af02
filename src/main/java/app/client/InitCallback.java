/*
 * Receives the remote service's post-initialization callbacks for one getRemoteService call and
 * forwards them to a ServiceClient, together with the connection id given at construction. The
 * connection-info variant stores the GetServiceResponse on the client, then passes its extras to
 * the bundle variant. That variant forwards the binder and bundle through sendServiceResponse and
 * then drops its client reference.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public final class InitCallback extends GmsCallbacksStub
{
    private final int connectionId;
    private ServiceClient client;
    
    public InitCallback(final ServiceClient client, final int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }
    
    @Override
    public final void onPostInitComplete(final int n, final IBinder binder, final GetServiceResponse connectionResponse) {
        final ServiceClient client = this.client;
        Preconditions.checkCallOnce(client, "onPostInitCompleteWithConnectionInfo can be called only once per call to"
                                        + "getRemoteService");
        Preconditions.checkNotNull(connectionResponse);
        ServiceClient.setConnectionResponse(client, connectionResponse);
        // Only the extras travel onward, because setConnectionResponse has already stored the full
        // response on the client.
        this.onPostInitCompleteWithBundle(n, binder, connectionResponse.extras);
    }
    
    @Override
    public final void onAccountValidationComplete(final int n, final Bundle bundle) {
        Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
    }
    
    @Override
    public final void onPostInitCompleteWithBundle(final int n, final IBinder binder, final Bundle bundle) {
        Preconditions.checkCallOnce(this.client,
                                    "onPostInitComplete can be called only once per call to getRemoteService");
        this.client.sendServiceResponse(n, binder, bundle, this.connectionId);
        // After this, any later onPostInitComplete or onPostInitCompleteWithBundle passes null to
        // checkCallOnce.
        this.client = null;
    }
}
