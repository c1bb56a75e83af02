/*
 * Empty interface; ConnectionState implements it but adds no methods through it.
 */
package app.client;

public interface SupervisorContract {
}
