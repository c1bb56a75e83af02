/*
 * Abstract class with no fields, methods or constructors at all.
 */
package app.data;

public abstract class EmptyBaseD {
}
