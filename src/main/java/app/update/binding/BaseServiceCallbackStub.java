package app.update.binding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder objects that receive calls from the service.
 */
public abstract class BaseServiceCallbackStub extends Binder
   implements IInterface
{

   protected BaseServiceCallbackStub(String s)
   {
      attachInterface(this, s);
   }

   @Override
   public final IBinder asBinder()
   {
      return this;
   }

   protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j);

   @Override
   public final boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
      throws RemoteException
   {
      // Codes above 0xffffff are system transactions, which Binder handles first; subclasses get
      // them only if Binder does not.
      if (i > 0xffffff)
      {
         return super.onTransact(i, parcel, parcel1, j) || dispatchTransaction(i, parcel, parcel1, j);
      } else
      {
         // Throws SecurityException when the caller's interface token does not match this
         // descriptor.
         parcel.enforceInterface(getInterfaceDescriptor());
         return dispatchTransaction(i, parcel, parcel1, j);
      }
   }
}
