/*
 * Certificate bytes exposed as CertData. The constructor requires exactly 25 bytes and stores
 * their Arrays.hashCode as both getVersion and hashCode. getBytes supplies the bytes for
 * getCertificate and for equals.
 */
package app.common;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.client.CertData;
import app.client.CertDataStub;
import app.client.Checks;
import app.dynamic.RemoteObject;
import app.dynamic.RemoteObjects;

abstract class HashedBytes extends CertDataStub {
    private final int hash;

    protected HashedBytes(byte[] bytes) {
        Checks.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char up to 255 to one byte, and every Java platform must support it, so
     * the catch ends in AssertionError.
     */
    protected static byte[] toIsoBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final RemoteObject getCertificate() {
        return RemoteObjects.wrap(getBytes());
    }

    abstract byte[] getBytes();

    @Override
    public final int getVersion() {
        return this.hash;
    }

    /**
     * Rejects on a differing version before fetching any bytes; a RemoteException from the other
     * object counts as unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        RemoteObject certificate;
        if (obj == null || !(obj instanceof CertData)) {
            return false;
        }
        try {
            CertData certData = (CertData) obj;
            if (certData.getVersion() != this.hash || (certificate = certData.getCertificate()) == null) {
                return false;
            }
            return Arrays.equals(getBytes(), (byte[]) RemoteObjects.unwrap(certificate));
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
