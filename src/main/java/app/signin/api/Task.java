/*
 * Abstract unit of work whose subclasses implement execute without arguments.
 */
package app.signin.api;

public abstract class Task {
    public abstract void execute();
}
