/*
 * Empty abstract base type for API option classes, with no members.
 */
package app.client;

public abstract class ApiOptions {
}
