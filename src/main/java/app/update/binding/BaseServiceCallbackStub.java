/*
 * Base for binder objects that receive calls: it registers an interface descriptor and hands each
 * transaction to the subclass dispatch after the token check.
 */
package app.update.binding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseServiceCallbackStub extends Binder
   implements IInterface
{

   protected BaseServiceCallbackStub(String descriptor)
   {
      // Attaching makes queryLocalInterface return this object to same-process callers, and makes
      // getInterfaceDescriptor return the descriptor.
      attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder()
   {
      return this;
   }

   protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
   {
      // Codes above 0xffffff lie outside the user call range, so system transactions such as
      // interface queries go to Binder first.
      if (code > 0xffffff)
      {
         return super.onTransact(code, data, reply, flags) || dispatchTransaction(code, data, reply, flags);
      } else
      {
         // User codes must start with the matching interface token; if it does not match,
         // enforceInterface throws SecurityException before dispatch.
         data.enforceInterface(getInterfaceDescriptor());
         return dispatchTransaction(code, data, reply, flags);
      }
   }
}
