/*
 * Client-side base that holds a remote binder and its descriptor, builds request parcels that
 * start with the interface token, and sends them one-way.
 */
package app.update.binding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseServiceProxy
   implements IInterface
{

   private final IBinder binder;
   private final String interfaceDescriptor;

   protected BaseServiceProxy(IBinder ibinder, String descriptor)
   {
      binder = ibinder;
      interfaceDescriptor = descriptor;
   }

   @Override
   public final IBinder asBinder()
   {
      return binder;
   }

   protected final Parcel obtainParcel()
   {
      Parcel parcel = Parcel.obtain();
      // The token written first here is what the receiving stub checks before dispatch.
      parcel.writeInterfaceToken(interfaceDescriptor);
      return parcel;
   }

   // One-way transaction; the parcel is always recycled.
   protected final void transactAndRecycle(int code, Parcel data)
      throws RemoteException
   {
      try
      {
         // Flag 1 is FLAG_ONEWAY and the reply is null, so no result comes back; transact can
         // still throw RemoteException if the transport fails.
         binder.transact(code, data, null, 1);
      }
      finally
      {
         data.recycle();
      }
      return;
   }
}
