/*
 * Receives incoming binder transactions for the update callback and routes each one by its code to
 * the matching abstract handler.
 */
package app.update.binding;

import android.os.Bundle;
import android.os.Parcel;

public abstract class AppUpdateCallbackStub extends BaseServiceCallbackStub
   implements AppUpdateCallback
{

   public AppUpdateCallbackStub()
   {
      // This descriptor must equal the token that callers write, because the base class checks it
      // on every call with a code up to 0xffffff.
      super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
   {
      // Code 2 carries update info and code 3 carries an error; each reads a typed Bundle, runs
      // the parcel check, then calls its handler. Any other code returns false, so the call counts
      // as unhandled.
      switch (i)
      {
      default:
         return false;

      case 2:
         Bundle bundle1 = (Bundle)ParcelUtils.readTyped(parcel, Bundle.CREATOR);
         ParcelUtils.enforceNoDataAvail(parcel);
         onUpdateInfo(bundle1);
         return true;

      case 3:
         Bundle bundle = (Bundle)ParcelUtils.readTyped(parcel, Bundle.CREATOR);
         ParcelUtils.enforceNoDataAvail(parcel);
         onUpdateError(bundle);
         break;
      }
      return true;
   }
}
