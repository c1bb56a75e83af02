/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.client;

public abstract class BaseClient {}
