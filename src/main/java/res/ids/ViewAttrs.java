/*
 * Defines zero-valued flag, mode and kind defaults, plus three attribute arrays with one id each,
 * the first two holding the same id.
 */
package res.ids;

public abstract class ViewAttrs {
    public static final int FLAG_NONE = 0;
    public static final int MODE_NONE = 0;
    public static final int KIND_NONE = 0;
    public static final int[] ATTRS_FIRST = new int[]{16842755};
    public static final int[] ATTRS_SECOND = new int[]{16842755};
    public static final int[] ATTRS_THIRD = new int[]{2130968938};
}
