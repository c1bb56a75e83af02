/*
 * Singleton serializer for kotlin.ULong. Its descriptor is created once, statically, by
 * SerialDescriptors.create from that name and the serializer builtins.PribeLio returns for the
 * long companion, so getDescriptor always returns the same object.
 */
package pribelio;

import encoding.Encoder;

import serialization.Serializer;

import descriptors.SerialDescriptor;

public final class ULongSerializer implements Serializer {
    public static final ULongSerializer instance = new ULongSerializer();
    private static final SerialDescriptor descriptor = SerialDescriptors.create("kotlin.ULong", builtins.PribeLio.longSerializer(jvminternal.LongCompanion.INSTANCE));

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private ULongSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(obj);
        throw null;
    }
}
