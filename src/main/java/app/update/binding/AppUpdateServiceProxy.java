/*
 * Client-side proxy that packs fetchUpdateInfo into a one-way binder call to the update service.
 */
package app.update.binding;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends BaseServiceProxy
   implements AppUpdateServiceInterface
{

   /**
    * The descriptor passed to the base class here is the one sent with every call.
    */
   AppUpdateServiceProxy(IBinder ibinder)
   {
      super(ibinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
   }

   @Override
   public final void fetchUpdateInfo(String s, Bundle bundle, AppUpdateCallback appupdatecallback)
      throws RemoteException
   {
      // The write order (string, Bundle, callback binder) must match the order the service side
      // reads in.
      Parcel parcel = obtainParcel();
      parcel.writeString(s);
      ParcelUtils.writeTyped(parcel, bundle);
      // The cast works only when the callback is itself a binder, as AppUpdateCallbackStub is; any
      // other callback throws ClassCastException.
      parcel.writeStrongBinder((IBinder)appupdatecallback);
      // Code 2 identifies this method, and the call returns without waiting for the service.
      transactAndRecycle(2, parcel);
   }
}
