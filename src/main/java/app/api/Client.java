/*
 * Empty marker interface whose instances ClientHolder stores and returns.
 */
package app.api;

public interface Client {
}
