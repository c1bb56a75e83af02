/*
 * Holds a single int identifier constant, layoutId, which other code reads by name.
 */
package resources;

public abstract class ViewIds {
    public static final int layoutId = 0x7f08008d;
}
