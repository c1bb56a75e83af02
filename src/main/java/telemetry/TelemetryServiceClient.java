/*
 * Connects to the client telemetry service through BaseGmsClient and passes 270 to the base
 * constructor. The base class uses the values supplied here: the bind action, the interface
 * descriptor, the required features, a minimum version and a request bundle built from the ApiKey.
 * createServiceInterface turns the binder it receives into a TelemetryService, which
 * TelemetryCallback then calls.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.client.ApiKey;
import app.client.BaseGmsClient;
import app.client.ClientSettings;
import app.common.Feature;
import app.signin.api.ConnectionCallbacks;
import app.signin.api.ResultListener;

import features.TelemetryFeatures;

public final class TelemetryServiceClient extends BaseGmsClient {
    /**
     * The ApiKey given to the constructor, used only to build the request bundle.
     */
    private final ApiKey clientSetting;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, ApiKey apiKey, ConnectionCallbacks connectionCallbacks, ResultListener resultListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, resultListener);
        this.clientSetting = apiKey;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local implementation that is already a TelemetryService is used as is; otherwise a new
        // TelemetryService wraps the remote binder.
        return queryLocalInterface instanceof TelemetryService ? (TelemetryService) queryLocalInterface : new TelemetryService(iBinder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String getServiceClassName() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final boolean supportsServiceVersion() {
        return true;
    }

    @Override
    protected final Bundle getRequestBundle() {
        // A new bundle is built from the stored ApiKey each time this method is called.
        return this.clientSetting.toBundle();
    }
}
