/*
 * Server-side dispatcher for CertData that maps incoming transaction codes onto the abstract
 * getCertificate and getVersion, which subclasses implement, and writes each result back to the
 * caller.
 */
package app.client;

import android.os.Parcel;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import app.remote.RemoteObject;

public abstract class CertDataStub extends BaseStub implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 returns the certificate as a strong interface and code 2 returns the version; any
        // other code returns false, which reports it as unhandled.
        switch(code) {
            case 1:
                RemoteObject certificate = this.getCertificate();
                // The no-exception marker is written before the payload, because the calling side
                // reads the exception header first.
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, certificate);
                return true;
            case 2:
                int version = this.getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            default:
                return false;
        }
    }
}
