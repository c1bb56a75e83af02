/*
 * Declares an empty abstract class that has no fields or methods.
 */
package app.update.binding;

public abstract class AbstractServiceConnection {}
