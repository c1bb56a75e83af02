/*
 * Builds the TelemetryServiceClient behind TelemetryClient's Api. It passes the context, looper,
 * settings and callbacks straight through and casts the untyped key argument to ApiKey; any other
 * key type throws ClassCastException.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.client.ApiKey;
import app.client.ClientSettings;
import app.signin.api.ConnectionCallbacks;
import app.signin.api.ResultListener;

final class TelemetryClientFactory extends Api.ClientBuilder {
    TelemetryClientFactory() {
    }

    @Override
    public final Api.ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiKey, ConnectionCallbacks connectionCallbacks, ResultListener resultListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (ApiKey) apiKey, connectionCallbacks, resultListener);
    }
}
