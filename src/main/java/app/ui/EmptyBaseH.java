/*
 * Abstract class with no fields, methods or constructors at all.
 */
package app.ui;

public abstract class EmptyBaseH {
}
