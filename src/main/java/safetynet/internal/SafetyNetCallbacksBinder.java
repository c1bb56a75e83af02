/*
 * Binds a Binder object to the callbacks descriptor and screens incoming transactions before
 * handing them to dispatchTransaction, which subclasses implement.
 */
package safetynet.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SafetyNetCallbacksBinder extends Binder implements IInterface {
   
	protected SafetyNetCallbacksBinder(String descriptor) {
        super();
        // Registering under the descriptor lets queryLocalInterface in the same process return
        // this object, and provides the descriptor that onTransact checks.
        attachInterface(this,"com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder.
        if (method > 0x00FFFFFF) {
            // System codes the base class does not handle fall through to dispatchTransaction,
            // which returns false for them.
            if (super.onTransact(method, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token differs from the
            // registered descriptor, so such calls never reach dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(method,data,reply,flags);
    }

    protected abstract boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags);
}
