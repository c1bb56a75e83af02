/*
 * Logs a FeatureList to the client telemetry service through the GoogleApi machinery. The static
 * Api joins the name "ClientTelemetry.API", a client key and TelemetryClientFactory, which builds
 * a TelemetryServiceClient when one is needed. logTelemetry builds a call configured with
 * TelemetryFeatures.FEATURE, false and a TelemetryCallback that carries the list, then passes it
 * to doWrite and returns the resulting Task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.OooO0OO_2;

import app.api.Api;
import app.api.GoogleApi;
import app.client.ApiKey;
import app.client.FeatureList;
import app.client.TelemetryLogger;
import app.task.Task;

import features.TelemetryFeatures;

public final class TelemetryClient extends GoogleApi implements TelemetryLogger {
    /**
     * TelemetryCallback reads this constant.
     */
    public static final int API_VERSION = 0;

    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.ClientBuilder clientFactory = new TelemetryClientFactory();
    private static final Api API = new Api("ClientTelemetry.API", clientFactory, clientKey);

    public TelemetryClient(Context context, ApiKey apiKey) {
        super(context, API, apiKey, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task logTelemetry(FeatureList FeatureList) {
        OooO0OO_2.OooO00o_2 builder = OooO0OO_2.OooO00o();
        builder.OooO0Oo(TelemetryFeatures.FEATURE);
        builder.OooO0OO(false);
        builder.OooO0O0(new TelemetryCallback(FeatureList));
        return doWrite(builder.OooO00o());
    }
}
