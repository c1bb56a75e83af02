/*
 * Receives incoming binder calls for the sign-in callbacks interface and reads each call's
 * arguments from the data parcel according to the transaction code. Only the AuthAccountResponse
 * of code 8 is passed on, to onSignInResult, which subclasses implement.
 */
package signin.wire;

import android.os.Parcel;

import app.common.ConnectionResultLike;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import rpc.BinderStub;
import rpc.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   // Only code 8 is delivered to a callback; the other known codes are read and acknowledged.
   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      // Arguments are read in the order the caller wrote them, here the connection result before
      // the response, and are then dropped.
      case 3: {
         ConnectionResultLike connectionResult = (ConnectionResultLike)ParcelHelper.readParcelable(data, ConnectionResultLike.CREATOR);
         SignInResponse response = (SignInResponse)ParcelHelper.readParcelable(data, SignInResponse.CREATOR);
         break;
      }
      case 4: {
         Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
         break;
      }
      case 5:
      case 10:
      case 11:
      // Returning false writes nothing to the reply and reports the code as not handled.
      default:
         return false;
      case 6: {
         Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
         break;
      }
      case 7: {
         Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
         break;
      }
      case 8:
         AuthAccountResponse authResponse = (AuthAccountResponse)ParcelHelper.readParcelable(data, AuthAccountResponse.CREATOR);
         // The callback runs before the reply is written, so an exception thrown from it skips
         // writeNoException.
         this.onSignInResult(authResponse);
         break;
      case 9: {
         ResolvedScopes scopes = (ResolvedScopes)ParcelHelper.readParcelable(data, ResolvedScopes.CREATOR);
      }
      }

      // Each handled code, including those whose arguments are discarded, ends with an empty
      // success reply.
      reply.writeNoException();
      return true;
   }
}
