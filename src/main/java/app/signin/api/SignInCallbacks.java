/*
 * Receives a sign-in outcome: an error result, or an account accessor with its scope set.
 */
package app.signin.api;

import app.client.IAccountAccessor;
import app.common.ConnectionResultLike;

import java.util.Set;

public interface SignInCallbacks {
    void onError(ConnectionResultLike connectionResult);

    void onSuccess(IAccountAccessor accountAccessor, Set set);
}
