/*
 * Holds a single theme attribute resource identifier as an integer constant.
 */
package res.dimens;

public abstract class ThemeAttrs {
    public static final int themeAttr = 2130969503;
}
