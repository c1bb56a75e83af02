/*
 * Singleton serializer for the unit value. Both describing and writing are delegated to one
 * BuiltinDescriptor built from the name kotlin.Unit and UnitValue.INSTANCE.
 */
package pribelio;

import core.UnitValue;

import jvminternal.Loopers;

import encoding.Encoder;

import serialization.Serializer;

import descriptors.SerialDescriptor;

public final class UnitSerializer implements Serializer {
    public static final UnitSerializer instance = new UnitSerializer();
    /**
     * An instance field rather than a static one, but the private constructor leaves the shared
     * instance holding the only copy.
     */
    private final BuiltinDescriptor descriptor = new BuiltinDescriptor("kotlin.Unit", UnitValue.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor.getDescriptor();
    }

    private UnitSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any argument that is not a UnitValue.
        encodeValue(encoder, (UnitValue) obj);
    }

    public void encodeValue(Encoder encoder, UnitValue value) {
        Loopers.requireNonNull(encoder, "encoder");
        Loopers.requireNonNull(value, "value");
        this.descriptor.serialize(encoder, value);
    }
}
