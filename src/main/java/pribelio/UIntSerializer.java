/*
 * Singleton serializer for kotlin.UInt. Its descriptor is created once, statically, by
 * SerialDescriptors.create from that name and the serializer builtins.PribeLio returns for the int
 * companion, so getDescriptor always returns the same object.
 */
package pribelio;

import encoding.Encoder;

import serialization.Serializer;

import descriptors.SerialDescriptor;

public final class UIntSerializer implements Serializer {
    public static final UIntSerializer instance = new UIntSerializer();
    private static final SerialDescriptor descriptor = SerialDescriptors.create("kotlin.UInt", builtins.PribeLio.intSerializer(jvminternal.IntCompanion.INSTANCE));

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private UIntSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(obj);
        throw null;
    }
}
