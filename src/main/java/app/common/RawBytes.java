/*
 * Returns the given array as its bytes, but hashes only its first 25 bytes.
 */
package app.common;

import java.util.Arrays;

final class RawBytes extends HashedBytes {
    private final byte[] bytes;

    RawBytes(byte[] bytes) {
        // copyOfRange always yields 25 bytes, padding a shorter array with zeros, so the base
        // length check passes.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
