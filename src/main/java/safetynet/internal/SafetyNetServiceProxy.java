/*
 * Sends requests to the remote service. requestAttestation writes the callbacks object into the
 * parcel via writeStrongInterface and issues transaction 14; results come back through the
 * callbacks' stub.
 */
package safetynet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SafetyNetServiceProxy extends SafetyNetProxy implements IInterface {
   
	SafetyNetServiceProxy(IBinder binder) {
        super(binder,"com.google.android.gms.safetynet.internal.ISafetyNetService");
    }

    public final void requestAttestation(SafetyNetCallbacks callbacks) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, callbacks);
        transactAndRead(14,parcel);
    }

}
