/*
 * Gathers Signatures.FIRST and Signatures.SECOND into one shared static array.
 */
package app.common;

abstract class KnownSignatures {
    static final HashedBytes[] KNOWN = {Signatures.FIRST, Signatures.SECOND};
}
