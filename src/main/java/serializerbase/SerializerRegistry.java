/*
 * getDefault forwards to DefaultSerializers.getRegistry and returns its shared empty-map factory.
 */
package serializerbase;

public abstract class SerializerRegistry {
    public static final SerializerFactory getDefault() {
        return DefaultSerializers.getRegistry();
    }
}
