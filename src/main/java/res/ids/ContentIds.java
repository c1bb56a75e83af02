/*
 * Holds a single view resource identifier as an integer constant.
 */
package res.ids;

public abstract class ContentIds {
    public static final int viewId = 2131296825;
}
