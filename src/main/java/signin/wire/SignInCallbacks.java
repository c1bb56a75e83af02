/*
 * Declares the one callback through which a sign-in result arrives as an AuthAccountResponse.
 */
package signin.wire;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
   void onSignInResult(AuthAccountResponse response);
}
