package app.functional;

import app.core.ContextElement;

/**
 * Zero-argument source: get() takes no input and returns a value.
 */
public interface ValueSupplier extends ContextElement {

    Object get();

}
