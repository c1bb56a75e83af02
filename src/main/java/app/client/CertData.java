/*
 * Binder interface that exposes a remote certificate object and an integer version.
 */
package app.client;

import android.os.IInterface;

import app.remote.RemoteObject;

public interface CertData extends IInterface {
    RemoteObject getCertificate();

    int getVersion();
}
