/*
 * Holds fifteen public int identifier constants that other code reads by name; the abstract class
 * has no other members.
 */
package resources;

public abstract class StringIds {
    public static final int stringRes01 = 0x7f1300c5;
    public static final int stringRes02 = 0x7f1300bc;
    public static final int stringRes03 = 0x7f1300bd;
    public static final int stringRes04 = 0x7f1300be;
    public static final int stringRes05 = 0x7f1300bf;
    /**
     * The numeric order of these values does not follow the name numbering: stringRes06 is above
     * stringRes07, stringRes13 is above stringRes14, and stringRes01 falls between stringRes09 and
     * stringRes10.
     */
    public static final int stringRes06 = 0x7f1300c1;
    public static final int stringRes07 = 0x7f1300c0;
    public static final int stringRes08 = 0x7f1300c2;
    public static final int stringRes09 = 0x7f1300c3;
    public static final int stringRes10 = 0x7f1300c6;
    public static final int stringRes11 = 0x7f1300c7;
    public static final int stringRes12 = 0x7f1300c8;
    public static final int stringRes13 = 0x7f1300ca;
    public static final int stringRes14 = 0x7f1300c9;
    public static final int stringRes15 = 0x7f1300cb;
}
