/*
 * Client-side proxy for the sign-in service. signIn packs a StatusResponse and a callbacks binder
 * into one parcel and sends it as transaction 12; results later come back through
 * SignInCallbacksStub.
 */
package signin.wire;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import rpc.BinderProxy;
import rpc.ParcelHelper;

public final class SignInServiceProxy extends BinderProxy implements IInterface {
   SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   public final void signIn(StatusResponse request, SignInCallbacks callbacks) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeParcelable(data, request);
      // The callbacks go in as a binder so the service can call back, and the request is written
      // before it, matching the order the service reads.
      ParcelHelper.writeStrongInterface(data, callbacks);
      transact(12, data);
   }
}
