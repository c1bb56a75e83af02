/*
 * Backs SIGN_IN_INTERNAL_API. Instead of returning a client, buildClientWithCallbacks passes the
 * options to a helper, reads SignInWireClient.DEFAULT_REQUEST and ends in throw null, which raises
 * NullPointerException, so building a client through that API fails.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;
import app.api.Api;
import app.api.ClientRegistry;
import app.client.ClientSettings;
import signin.wire.SignInWireClient;

final class StubClientFactory extends Api.ClientBuilder {
    
	@Override
    public final Api.ApiClient buildClientWithCallbacks(Context ctx, Looper callback, ClientSettings opts, Object options, ClientRegistry.ConnectionFailedListener fail, ClientRegistry.ConnectionCallbacks connect) {
		android.support.v4.media.session.OooO0O0_2.OooO00o(options);
		int defaultRequest = SignInWireClient.DEFAULT_REQUEST;
		// No client is built here: this always throws.
		throw null;
    }
}
