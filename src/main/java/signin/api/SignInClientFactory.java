/*
 * Builds the sign-in client: the options object is cast to SignInOptions, and the scopes come from
 * the client settings via buildScopes.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;
import app.api.Api;
import app.api.ClientRegistry;
import app.client.ClientSettings;
import signin.wire.SignInWireClient;

final class SignInClientFactory extends Api.ClientBuilder {
    
	@Override
    public final Api.ApiClient buildClientWithCallbacks(Context ctx, Looper callback, ClientSettings opts, Object options, ClientRegistry.ConnectionFailedListener fail, ClientRegistry.ConnectionCallbacks connect) {
        // A non-null options object of any other type throws ClassCastException here; null passes
        // the cast.
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInWireClient(
            ctx, callback, true, opts,
            SignInWireClient.buildScopes(opts),
            fail, connect);
    }
}
