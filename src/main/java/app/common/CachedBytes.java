/*
 * Lazily builds the bytes through computeBytes and holds them only weakly, so they may be
 * collected and rebuilt later; the constructor bytes only feed the base class hash.
 */
package app.common;

import java.lang.ref.WeakReference;

abstract class CachedBytes extends HashedBytes {
    /**
     * A shared reference with no referent, so the first getBytes call always computes the bytes.
     */
    private static final WeakReference EMPTY_REF = new WeakReference((Object) null);
    private WeakReference bytesRef = EMPTY_REF;

    CachedBytes(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] computeBytes();

    @Override
    final byte[] getBytes() {
        byte[] bytes;
        synchronized (this) {
            bytes = (byte[]) this.bytesRef.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.bytesRef = new WeakReference(bytes);
            }
        }
        return bytes;
    }
}
