/*
 * Client-side proxy that turns a getService call into a synchronous binder transaction on the
 * wrapped remote binder.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ServiceBrokerProxy implements IGetServiceBroker {
    private final IBinder remote;

    ServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void getService(IGmsCallbacks iGmsCallbacks, GetServiceRequest getServiceRequest) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            data.writeStrongBinder(iGmsCallbacks != null ? iGmsCallbacks.asBinder() : null);
            // A leading 1 or 0 tells the receiver whether a request follows, so a null request is
            // sent as just the 0 flag.
            if (getServiceRequest != null) {
                data.writeInt(1);
                ServiceRequestCreator.writeToParcel(getServiceRequest, data, i);
            } else {
                data.writeInt(0);
            }
            // Flags of 0 make the call block until a reply arrives; readException rethrows any
            // exception the remote side reported.
            this.remote.transact(46, data, reply, i);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
