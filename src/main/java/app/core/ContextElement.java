package app.core;

/**
 * Marker interface that the callback types in {@code app.functional} (and {@code contexts.Scope2})
 * extend: a value that can be invoked as a function. It declares no members.
 */
public interface ContextElement {
}
