/*
 * Abstract base for factories that turn an object into an EncodedValue under a Filter. Subclasses
 * must chain through the public constructor that takes a Marker.
 */
package serializerbase;

import contexts.Filter;

import jvminternal.Marker;

import serialization.EncodedValue;

public abstract class SerializerFactory {
    public abstract EncodedValue encode(Filter filter, Object obj);

    private SerializerFactory() {
    }

    public SerializerFactory(Marker marker) {
        this();
    }
}
