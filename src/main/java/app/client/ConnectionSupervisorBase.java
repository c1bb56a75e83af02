/*
 * Empty abstract class with no members, passed only to SupervisorHandlerCallback's constructor.
 */
package app.client;

public abstract class ConnectionSupervisorBase {
}
