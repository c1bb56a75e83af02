/*
 * Integer resource identifiers for three spacing sizes: small, medium and large.
 */
package res.dimens;

public abstract class SpacingDimens {
    public static final int SPACING_SMALL = 2131165333;
    public static final int SPACING_MEDIUM = 2131165334;
    public static final int SPACING_LARGE = 2131165335;
}
