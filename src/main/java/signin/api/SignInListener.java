/*
 * Client contract adding a result callback that carries SignInCallbacks, plus a cancel hook.
 */
package signin.api;

import app.api.Api;
import signin.wire.SignInCallbacks;

public interface SignInListener extends Api.ApiClient {
   
	void onResult(SignInCallbacks callbacks);

    void onCancel();
}
