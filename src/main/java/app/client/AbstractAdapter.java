/*
 * Empty abstract base class that declares no fields, constructors or methods.
 */
package app.client;

public abstract class AbstractAdapter {

}
