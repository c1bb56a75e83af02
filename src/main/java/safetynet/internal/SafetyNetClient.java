/*
 * Configures the base client to bind to the remote service by action and descriptor. It wraps the
 * returned IBinder in SafetyNetServiceProxy so that requests such as requestAttestation can be
 * sent.
 */
package safetynet.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import app.api.ClientRegistry;
import app.client.BaseGmsClient;
import app.client.ClientSettings;

public final class SafetyNetClient extends BaseGmsClient {
    
	private final Context appContext;

    public SafetyNetClient(Context context, Looper looper, ClientSettings opts, ClientRegistry.ConnectionFailedListener fail, ClientRegistry.ConnectionCallbacks connect) {
        super(context, looper, 45, opts, fail, connect);
        appContext = context;
    }
    
    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    @Override
    public final boolean usesExtendedRequest() {
        return true;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
            // Reuses the interface only when queryLocalInterface finds a SafetyNetServiceProxy
            // registered under the descriptor. Otherwise, as for a binder from another process
            // where the lookup gives null, a new proxy wraps the binder.
            return localInterface instanceof SafetyNetServiceProxy ?
                (SafetyNetServiceProxy) localInterface : new SafetyNetServiceProxy(binder);
        }
    }

    @Override
    protected final String getServiceClassName() {
        // Same string that SafetyNetProxy writes as its interface token and that
        // createServiceInterface looks up.
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

   
}
