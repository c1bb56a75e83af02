/*
 * Holds one shared MapSerializerFactory built from five empty maps and returns that same object on
 * every getRegistry call.
 */
package serializerbase;

import collections.Maps;

public abstract class DefaultSerializers {
    private static final SerializerFactory defaultRegistry = new MapSerializerFactory(Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap());

    public static final SerializerFactory getRegistry() {
        return defaultRegistry;
    }
}
