/*
 * Builds the internal SafetyNet client for SafetyNet.API, handing it the context, looper, settings
 * and connection callbacks.
 */
package app.safetynet;

import android.content.Context;
import android.os.Looper;
import android.support.v4.media.session.NullChecks;
import app.api.Api;
import app.api.GoogleApiClient;
import app.client.ClientSettings;

final class SafetyNetClientFactory extends Api.AbstractClientBuilder {
    SafetyNetClientFactory() {

    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // options must be non-null, but it is not passed on to the client.
        NullChecks.checkNotNull(options);
        return new safetynet.internal.SafetyNetClient(context, looper, clientSettings, callbacks, failedListener);
    }
}
