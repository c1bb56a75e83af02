/*
 * Declares an empty abstract class with no fields or methods.
 */
package markers;

public abstract class BaseMarker {
}
