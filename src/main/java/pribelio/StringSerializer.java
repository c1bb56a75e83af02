/*
 * Singleton serializer that writes a String through the encoder. It is described by a primitive
 * descriptor named kotlin.String of the string kind.
 */
package pribelio;

import jvminternal.Loopers;

import encoding.Encoder;

import serialization.Serializer;

import descriptors.SerialDescriptor;

import descriptors.SerialKind;

public final class StringSerializer implements Serializer {
    public static final StringSerializer instance = new StringSerializer();
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", SerialKind.StringKind.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private StringSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for a non-String argument before any null check runs.
        encodeValue(encoder, (String) obj);
    }

    public void encodeValue(Encoder encoder, String str) {
        Loopers.requireNonNull(encoder, "encoder");
        // Both arguments go to Loopers.requireNonNull with their parameter names before anything
        // is written.
        Loopers.requireNonNull(str, "value");
        encoder.encodeString(str);
    }
}
