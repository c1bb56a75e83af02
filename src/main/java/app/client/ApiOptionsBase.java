/*
 * Empty abstract base type with no members of its own.
 */
package app.client;

public abstract class ApiOptionsBase {
}
