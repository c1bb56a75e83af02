/*
 * Singleton serializer for kotlin.UShort. Its descriptor is created once, statically, by
 * SerialDescriptors.create from that name and the serializer builtins.PribeLio returns for the
 * short companion, so getDescriptor always returns the same object.
 */
package pribelio;

import encoding.Encoder;

import serialization.Serializer;

import descriptors.SerialDescriptor;

public final class UShortSerializer implements Serializer {
    public static final UShortSerializer instance = new UShortSerializer();
    private static final SerialDescriptor descriptor = SerialDescriptors.create("kotlin.UShort", builtins.PribeLio.shortSerializer(jvminternal.ShortCompanion.INSTANCE));

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private UShortSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(obj);
        throw null;
    }
}
