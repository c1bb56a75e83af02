/*
 * Attribute resource identifiers grouped into six int arrays, together with small integer
 * constants from zero to eleven.
 */
package res.dimens;

public abstract class StyleableAttrs {
    /**
     * The index constants are declared out of numeric order, so code should rely on their names
     * and not on their position in this class.
     */
    public static final int ATTR_TWO = 2;
    public static final int ATTR_ZERO = 0;
    public static final int ATTR_ONE = 1;
    public static final int ATTR_THREE = 3;
    public static final int ATTR_FOUR = 4;
    public static final int ATTR_FIVE = 5;
    public static final int ATTR_SEVEN = 7;
    public static final int ATTR_SIX = 6;
    public static final int ATTR_EIGHT = 8;
    public static final int ATTR_NINE = 9;
    public static final int ATTR_ELEVEN = 11;
    public static final int ATTR_TEN = 10;
    /**
     * The position of each id matters, because reordering or inserting entries shifts every later
     * position and so changes what any index into that array refers to.
     */
    public static final int[] ATTRS_A = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969198};
    public static final int[] ATTRS_B = new int[]{2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101};
    public static final int[] ATTRS_C = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104, 2130969788};
    public static final int[] ATTRS_D = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * The first entry here is the same id as the first entry of ATTRS_A.
     */
    public static final int[] ATTRS_E = new int[]{16843173, 16844052};
    public static final int[] ATTRS_F = new int[]{16842948, 16842987, 16842993, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969209, 2130969510, 2130969571, 2130969581};
}
