/*
 * Binder stub that decodes three incoming callback transactions and dispatches each one to an
 * abstract method that a subclass supplies. For every handled code it reads the arguments in a
 * fixed order, checks that no data is left over, and calls the handler. It then writes an empty
 * success reply.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderHelper;
import app.binder.BinderStub;

public abstract class GmsCallbacksStub extends BinderStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Codes 1 and 3 both carry a status int and a binder; they differ only in whether the last
        // argument is a Bundle or a GetServiceResponse.
        switch (i) {
            case 1: {
                int readInt = parcel.readInt();
                IBinder binder = parcel.readStrongBinder();
                Bundle bundle = (Bundle) BinderHelper.readParcelable(parcel, Bundle.CREATOR);
                BinderHelper.enforceNoDataAvail(parcel);
                onPostInitCompleteWithBundle(readInt, binder, bundle);
                break;
            }
            case 2: {
                int readInt = parcel.readInt();
                Bundle bundle = (Bundle) BinderHelper.readParcelable(parcel, Bundle.CREATOR);
                BinderHelper.enforceNoDataAvail(parcel);
                onAccountValidationComplete(readInt, bundle);
                break;
            }
            case 3: {
                int readInt = parcel.readInt();
                IBinder binder = parcel.readStrongBinder();
                GetServiceResponse response = (GetServiceResponse) BinderHelper.readParcelable(parcel, GetServiceResponse.CREATOR);
                BinderHelper.enforceNoDataAvail(parcel);
                onPostInitComplete(readInt, binder, response);
                break;
            }
            default:
                // Unknown codes return false, and no reply is written for them.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
