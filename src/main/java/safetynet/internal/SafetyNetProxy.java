/*
 * Base for outgoing service calls: obtainParcel starts a request parcel with the service interface
 * token, the subclass writes its arguments, and transactAndRead sends it and checks the reply.
 * transactAndRead recycles both parcels, so a parcel passed to it must not be used afterwards.
 */
package safetynet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class SafetyNetProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected SafetyNetProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void transactAndRead(int method, Parcel parcel) {
        Parcel data = parcel;
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes a blocking call that waits for the reply; readException rethrows
                // any exception the service wrote into the reply.
                binder.transact(method, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch(Throwable t) {
        	// A checked RemoteException from transact leaves through rethrow undeclared, so
        	// callers get it without a throws clause.
        	throw rethrow(t);
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
    

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
