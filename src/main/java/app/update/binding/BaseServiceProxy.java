package app.update.binding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseServiceProxy
   implements IInterface
{

   /**
    * All calls go through this binder; each parcel starts with the descriptor token the service
    * checks.
    */
   private final IBinder binder;
   private final String interfaceDescriptor;

   protected BaseServiceProxy(IBinder ibinder, String s)
   {
      binder = ibinder;
      interfaceDescriptor = s;
   }

   @Override
   public final IBinder asBinder()
   {
      return binder;
   }

   protected final Parcel obtainParcel()
   {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(interfaceDescriptor);
      return parcel;
   }

   // One-way transaction; the parcel is always recycled.
   protected final void transactAndRecycle(int i, Parcel parcel)
      throws RemoteException
   {
      try
      {
         binder.transact(i, parcel, null, 1);
      }
      finally
      {
         parcel.recycle();
      }
      return;
   }
}
