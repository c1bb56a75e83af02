package contexts;

import app.functional.ValueSupplier;

/**
 * An element that holds a value.
 */
public interface Holder extends Element, ValueSupplier {

    /**
     * Retrieves the held value.
     *
     * @return the held value
     */
    Object get();
}
