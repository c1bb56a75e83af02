/*
 * Holds shared lookup data and no methods: int constants whose values are zero-based positions,
 * and int arrays of attribute ids whose entries run in ascending order in every array declared
 * here. A caller takes one array and one INDEX constant and reads the element at that position.
 * Which index goes with which array is decided entirely by the calling code; nothing in this class
 * links them. Each INDEX_a_b constant holds the value a, and each ATTRS_x_n array begins with the
 * id x; the trailing number counts declarations that share that value or that first id. The only
 * state that can change is the array elements, and every reader shares them.
 */
package app.resources.ids2;

// Attribute id arrays and the indices of single attributes within them.
public abstract class ResourceIds {
    /**
     * These are static final int fields with constant initializers, so they are compile-time
     * constants that javac copies into every class that reads them. A changed value only reaches
     * those callers once they are recompiled. The array fields further down are not inlined this
     * way.
     */
    public static final int INDEX_0_1 = 0;
    /**
     * Declaration order follows no numeric order: the values 0, 6, 2, 1 and 3 appear in that
     * sequence. A constant's place among these lines says nothing about its value or about which
     * array it is paired with.
     */
    public static final int INDEX_6_1 = 6;
    public static final int INDEX_2_1 = 2;
    public static final int INDEX_1_1 = 1;
    public static final int INDEX_3_1 = 3;
    public static final int INDEX_4_1 = 4;
    public static final int INDEX_5_1 = 5;
    public static final int INDEX_7_1 = 7;
    /**
     * Holds the same value as INDEX_1_1, so the compiler treats the two as interchangeable and
     * picking either reads slot 1. Picking a constant with a different value gives no error while
     * it stays in bounds; it just reads whatever id sits in that other slot.
     */
    public static final int INDEX_1_2 = 1;
    public static final int INDEX_8_1 = 8;
    public static final int INDEX_0_2 = 0;
    public static final int INDEX_2_2 = 2;
    public static final int INDEX_9_1 = 9;
    public static final int INDEX_2_3 = 2;
    public static final int INDEX_0_3 = 0;
    public static final int INDEX_1_3 = 1;
    public static final int INDEX_3_2 = 3;
    public static final int INDEX_4_2 = 4;
    public static final int INDEX_6_2 = 6;
    public static final int INDEX_5_2 = 5;
    public static final int INDEX_7_2 = 7;
    public static final int INDEX_8_2 = 8;
    /**
     * From here the values exceed the length of the shorter arrays. Reading slot 13 of
     * ATTRS_16842964_1, which has 9 entries in slots 0 to 8, throws
     * ArrayIndexOutOfBoundsException. Any index must be smaller than the length of the array it is
     * applied to.
     */
    public static final int INDEX_13_1 = 13;
    public static final int INDEX_11_1 = 11;
    public static final int INDEX_10_1 = 10;
    public static final int INDEX_12_1 = 12;
    public static final int INDEX_14_1 = 14;
    public static final int INDEX_16_1 = 16;
    public static final int INDEX_17_1 = 17;
    public static final int INDEX_18_1 = 18;
    public static final int INDEX_19_1 = 19;
    public static final int INDEX_20_1 = 20;
    public static final int INDEX_21_1 = 21;
    public static final int INDEX_22_1 = 22;
    public static final int INDEX_23_1 = 23;
    public static final int INDEX_24_1 = 24;
    public static final int INDEX_25_1 = 25;
    public static final int INDEX_26_1 = 26;
    /**
     * Slot 21 needs an array of at least 22 entries. ATTRS_16842804_2 has exactly 22, so 21 is its
     * last slot and reads 2130969707. The same value on the 23-entry ATTRS_16842754_1 reads
     * 2130969545 instead.
     */
    public static final int INDEX_21_2 = 21;
    public static final int INDEX_18_2 = 18;
    public static final int INDEX_15_1 = 15;
    public static final int INDEX_16_2 = 16;
    public static final int INDEX_17_2 = 17;
    public static final int INDEX_20_2 = 20;
    public static final int INDEX_19_2 = 19;
    public static final int INDEX_21_3 = 21;
    public static final int INDEX_23_2 = 23;
    public static final int INDEX_3_3 = 3;
    public static final int INDEX_4_3 = 4;
    /**
     * Slot 0 always holds the id that an array's name starts with, so a zero index on
     * ATTRS_16842994_1 yields 16842994. Every non-empty array here has a slot 0, but EMPTY_ATTRS_1
     * and EMPTY_ATTRS_2 have none, so even a zero index throws on them.
     */
    public static final int INDEX_0_4 = 0;
    public static final int INDEX_0_5 = 0;
    public static final int INDEX_1_4 = 1;
    public static final int INDEX_6_3 = 6;
    public static final int INDEX_5_3 = 5;
    public static final int INDEX_7_3 = 7;
    public static final int INDEX_8_3 = 8;
    public static final int INDEX_10_2 = 10;
    public static final int INDEX_9_2 = 9;
    public static final int INDEX_11_2 = 11;
    public static final int INDEX_15_2 = 15;
    public static final int INDEX_12_2 = 12;
    public static final int INDEX_13_2 = 13;
    public static final int INDEX_14_2 = 14;
    public static final int INDEX_16_3 = 16;
    public static final int INDEX_17_3 = 17;
    public static final int INDEX_18_3 = 18;
    public static final int INDEX_19_3 = 19;
    public static final int INDEX_20_3 = 20;
    /**
     * Slot 37 is valid only for arrays of 38 or more entries. ATTRS_16842804_3, with 42 entries,
     * qualifies and reads 2130969531 there. ATTRS_16842931_4, with 36 entries, does not.
     */
    public static final int INDEX_37_1 = 37;
    public static final int INDEX_30_1 = 30;
    public static final int INDEX_28_1 = 28;
    public static final int INDEX_22_2 = 22;
    public static final int INDEX_29_1 = 29;
    public static final int INDEX_26_2 = 26;
    public static final int INDEX_33_1 = 33;
    public static final int INDEX_31_1 = 31;
    public static final int INDEX_24_2 = 24;
    public static final int INDEX_34_1 = 34;
    public static final int INDEX_35_1 = 35;
    public static final int INDEX_36_1 = 36;
    /**
     * After climbing to 41, the values drop back to small positions. Runs of nearby lines
     * therefore do not each cover one array, and equal-valued constants are told apart only by the
     * trailing number in their names.
     */
    public static final int INDEX_3_4 = 3;
    public static final int INDEX_39_1 = 39;
    public static final int INDEX_32_1 = 32;
    public static final int INDEX_41_1 = 41;
    public static final int INDEX_14_3 = 14;
    public static final int INDEX_0_6 = 0;
    public static final int INDEX_27_1 = 27;
    public static final int INDEX_0_7 = 0;
    public static final int INDEX_1_5 = 1;
    public static final int INDEX_23_3 = 23;
    public static final int INDEX_1_6 = 1;
    public static final int INDEX_2_4 = 2;
    public static final int INDEX_25_2 = 25;
    public static final int INDEX_0_8 = 0;
    public static final int INDEX_1_7 = 1;
    public static final int INDEX_3_5 = 3;
    public static final int INDEX_2_5 = 2;
    public static final int INDEX_4_4 = 4;
    public static final int INDEX_5_4 = 5;
    public static final int INDEX_8_4 = 8;
    public static final int INDEX_7_4 = 7;
    public static final int INDEX_9_3 = 9;
    public static final int INDEX_10_3 = 10;
    public static final int INDEX_12_3 = 12;
    public static final int INDEX_11_3 = 11;
    public static final int INDEX_13_3 = 13;
    public static final int INDEX_14_4 = 14;
    public static final int INDEX_15_3 = 15;
    /**
     * Two neighbouring declarations with the same value, both reading slot 15. That slot exists
     * only in arrays of at least 16 entries, such as ATTRS_2130968613_1, whose last id 2130969372
     * sits there.
     */
    public static final int INDEX_15_4 = 15;
    public static final int INDEX_20_4 = 20;
    public static final int INDEX_17_4 = 17;
    public static final int INDEX_16_4 = 16;
    public static final int INDEX_18_4 = 18;
    public static final int INDEX_19_4 = 19;
    public static final int INDEX_22_3 = 22;
    public static final int INDEX_21_4 = 21;
    public static final int INDEX_23_4 = 23;
    public static final int INDEX_0_9 = 0;
    public static final int INDEX_1_8 = 1;
    public static final int INDEX_0_10 = 0;
    public static final int INDEX_0_11 = 0;
    public static final int INDEX_1_9 = 1;
    public static final int INDEX_2_6 = 2;
    public static final int INDEX_2_7 = 2;
    public static final int INDEX_1_10 = 1;
    public static final int INDEX_3_6 = 3;
    public static final int INDEX_4_5 = 4;
    public static final int INDEX_7_5 = 7;
    public static final int INDEX_5_5 = 5;
    public static final int INDEX_8_5 = 8;
    public static final int INDEX_9_4 = 9;
    /**
     * Slot 12 is the last slot of the 13-entry ATTRS_16843071_2, where it reads 2130968893. On the
     * 12-entry ATTRS_16843165_1 the same value is one past the end.
     */
    public static final int INDEX_12_4 = 12;
    public static final int INDEX_10_4 = 10;
    public static final int INDEX_15_5 = 15;
    public static final int INDEX_16_5 = 16;
    public static final int INDEX_0_12 = 0;
    public static final int INDEX_1_11 = 1;
    public static final int INDEX_2_8 = 2;
    public static final int INDEX_4_6 = 4;
    public static final int INDEX_1_12 = 1;
    public static final int INDEX_0_13 = 0;
    public static final int INDEX_2_9 = 2;
    public static final int INDEX_0_14 = 0;
    public static final int INDEX_3_7 = 3;
    public static final int INDEX_2_10 = 2;
    public static final int INDEX_4_7 = 4;
    public static final int INDEX_5_6 = 5;
    public static final int INDEX_6_4 = 6;
    public static final int INDEX_12_5 = 12;
    public static final int INDEX_2_11 = 2;
    public static final int INDEX_1_13 = 1;
    public static final int INDEX_3_8 = 3;
    public static final int INDEX_5_7 = 5;
    public static final int INDEX_4_8 = 4;
    public static final int INDEX_6_5 = 6;
    public static final int INDEX_8_6 = 8;
    public static final int INDEX_7_6 = 7;
    public static final int INDEX_9_5 = 9;
    public static final int INDEX_10_5 = 10;
    /**
     * Slot 16 is where ATTRS_16843551_2 and ATTRS_16843551_3 first differ: the former reads
     * 2130969801 and the latter 2130969800. Slots 0 to 15 hold the same ids in both arrays.
     */
    public static final int INDEX_16_6 = 16;
    public static final int INDEX_14_5 = 14;
    public static final int INDEX_13_4 = 13;
    public static final int INDEX_15_6 = 15;
    public static final int INDEX_20_5 = 20;
    public static final int INDEX_19_5 = 19;
    public static final int INDEX_21_5 = 21;
    /**
     * Slot 1 is where ATTRS_16842755_1 and ATTRS_16842755_2 part ways: the first reads 16842960
     * there and the second 16842961. One position therefore does not name the same id across
     * arrays that start alike.
     */
    public static final int INDEX_1_14 = 1;
    public static final int INDEX_0_15 = 0;
    public static final int INDEX_0_16 = 0;
    public static final int INDEX_2_12 = 2;
    public static final int INDEX_0_17 = 0;
    public static final int INDEX_3_9 = 3;
    public static final int INDEX_1_15 = 1;
    public static final int INDEX_2_13 = 2;
    public static final int INDEX_4_9 = 4;
    public static final int INDEX_3_10 = 3;
    public static final int INDEX_5_8 = 5;
    public static final int INDEX_7_7 = 7;
    public static final int INDEX_9_6 = 9;
    public static final int INDEX_10_6 = 10;
    public static final int INDEX_0_18 = 0;
    public static final int INDEX_4_10 = 4;
    public static final int INDEX_0_19 = 0;
    public static final int INDEX_1_16 = 1;
    public static final int INDEX_2_14 = 2;
    public static final int INDEX_5_9 = 5;
    public static final int INDEX_6_6 = 6;
    public static final int INDEX_8_7 = 8;
    public static final int INDEX_7_8 = 7;
    public static final int INDEX_9_7 = 9;
    public static final int INDEX_1_17 = 1;
    public static final int INDEX_2_15 = 2;
    public static final int INDEX_1_18 = 1;
    public static final int INDEX_3_11 = 3;
    /**
     * Slot 5 is the last slot of ATTRS_16843036_1, ATTRS_2130968650_2 and ATTRS_2130969313_1,
     * which have 6 entries each. Any larger value is out of bounds for all three.
     */
    public static final int INDEX_5_10 = 5;
    public static final int INDEX_4_11 = 4;
    public static final int INDEX_6_7 = 6;
    public static final int INDEX_7_9 = 7;
    public static final int INDEX_12_6 = 12;
    public static final int INDEX_11_4 = 11;
    public static final int INDEX_0_20 = 0;
    public static final int INDEX_4_12 = 4;
    public static final int INDEX_1_19 = 1;
    public static final int INDEX_2_16 = 2;
    public static final int INDEX_3_12 = 3;
    public static final int INDEX_7_10 = 7;
    public static final int INDEX_6_8 = 6;
    public static final int INDEX_8_8 = 8;
    public static final int INDEX_9_8 = 9;
    public static final int INDEX_10_7 = 10;
    public static final int INDEX_1_20 = 1;
    public static final int INDEX_0_21 = 0;
    public static final int INDEX_5_11 = 5;
    public static final int INDEX_4_13 = 4;
    public static final int INDEX_2_17 = 2;
    public static final int INDEX_0_22 = 0;
    public static final int INDEX_1_21 = 1;
    public static final int INDEX_0_23 = 0;
    public static final int INDEX_2_18 = 2;
    public static final int INDEX_1_22 = 1;
    public static final int INDEX_1_23 = 1;
    public static final int INDEX_2_19 = 2;
    public static final int INDEX_4_14 = 4;
    public static final int INDEX_3_13 = 3;
    public static final int INDEX_0_24 = 0;
    public static final int INDEX_4_15 = 4;
    public static final int INDEX_0_25 = 0;
    public static final int INDEX_1_24 = 1;
    public static final int INDEX_0_26 = 0;
    public static final int INDEX_2_20 = 2;
    public static final int INDEX_3_14 = 3;
    public static final int INDEX_0_27 = 0;
    public static final int INDEX_1_25 = 1;
    public static final int INDEX_2_21 = 2;
    public static final int INDEX_5_12 = 5;
    public static final int INDEX_4_16 = 4;
    public static final int INDEX_6_9 = 6;
    public static final int INDEX_8_9 = 8;
    public static final int INDEX_7_11 = 7;
    public static final int INDEX_9_9 = 9;
    public static final int INDEX_10_8 = 10;
    /**
     * Slot 2 is already past the end of one-entry arrays such as ATTRS_16842931_1 and two-entry
     * arrays such as ATTRS_2130969014_1. It fits three-entry arrays such as ATTRS_16842960_4,
     * where it reads 16842995.
     */
    public static final int INDEX_2_22 = 2;
    public static final int INDEX_12_7 = 12;
    public static final int INDEX_11_5 = 11;
    public static final int INDEX_13_5 = 13;
    public static final int INDEX_14_6 = 14;
    public static final int INDEX_15_7 = 15;
    public static final int INDEX_0_28 = 0;
    public static final int INDEX_0_29 = 0;
    public static final int INDEX_0_30 = 0;
    public static final int INDEX_4_17 = 4;
    public static final int INDEX_1_26 = 1;
    public static final int INDEX_3_15 = 3;
    public static final int INDEX_5_13 = 5;
    public static final int INDEX_6_10 = 6;
    public static final int INDEX_7_12 = 7;
    public static final int INDEX_9_10 = 9;
    public static final int INDEX_4_18 = 4;
    public static final int INDEX_8_10 = 8;
    public static final int INDEX_2_23 = 2;
    public static final int INDEX_3_16 = 3;
    public static final int INDEX_5_14 = 5;
    /**
     * On ATTRS_2130969624_1, slot 13 reads 2130969637. The first 22 entries of that array, slots 0
     * to 21, each equal 2130969624 plus their slot number.
     */
    public static final int INDEX_13_6 = 13;
    public static final int INDEX_6_11 = 6;
    public static final int INDEX_1_27 = 1;
    public static final int INDEX_0_31 = 0;
    public static final int INDEX_2_24 = 2;
    public static final int INDEX_3_17 = 3;
    public static final int INDEX_7_13 = 7;
    public static final int INDEX_5_15 = 5;
    public static final int INDEX_6_12 = 6;
    public static final int INDEX_9_11 = 9;
    public static final int INDEX_8_11 = 8;
    public static final int INDEX_0_32 = 0;
    public static final int INDEX_0_33 = 0;
    public static final int INDEX_2_25 = 2;
    public static final int INDEX_1_28 = 1;
    public static final int INDEX_3_18 = 3;
    public static final int INDEX_2_26 = 2;
    public static final int INDEX_4_19 = 4;
    public static final int INDEX_1_29 = 1;
    public static final int INDEX_3_19 = 3;
    public static final int INDEX_9_12 = 9;
    public static final int INDEX_6_13 = 6;
    public static final int INDEX_5_16 = 5;
    public static final int INDEX_7_14 = 7;
    public static final int INDEX_8_12 = 8;
    public static final int INDEX_10_9 = 10;
    public static final int INDEX_11_6 = 11;
    public static final int INDEX_12_8 = 12;
    public static final int INDEX_14_7 = 14;
    public static final int INDEX_13_7 = 13;
    public static final int INDEX_16_7 = 16;
    public static final int INDEX_17_5 = 17;
    /**
     * Slot 23 is the last slot of 24-entry arrays such as ATTRS_16843039_1 (2130969543) and
     * ATTRS_2130968801_1 (2130969754). It is one past the end of the 23-entry ATTRS_16842754_1.
     */
    public static final int INDEX_23_5 = 23;
    public static final int INDEX_20_6 = 20;
    public static final int INDEX_21_6 = 21;
    public static final int INDEX_22_4 = 22;
    public static final int INDEX_25_3 = 25;
    public static final int INDEX_24_3 = 24;
    public static final int INDEX_2_27 = 2;
    public static final int INDEX_0_34 = 0;
    public static final int INDEX_3_20 = 3;
    public static final int INDEX_4_20 = 4;
    public static final int INDEX_6_14 = 6;
    public static final int INDEX_5_17 = 5;
    /**
     * Slot 26 is the last slot of the 27-entry arrays ATTRS_2130968640_1 and ATTRS_2130969624_1.
     * In the latter it reads 2130969652, not 2130969624 + 26 = 2130969650, because the ids skip
     * 2130969646 and 2130969649 after slot 21.
     */
    public static final int INDEX_26_3 = 26;
    public static final int INDEX_18_5 = 18;
    public static final int INDEX_7_15 = 7;
    public static final int INDEX_8_13 = 8;
    public static final int INDEX_10_10 = 10;
    public static final int INDEX_9_13 = 9;
    public static final int INDEX_12_9 = 12;
    public static final int INDEX_14_8 = 14;
    /**
     * Slot 27 needs 28 entries. ATTRS_2130968650_1, with 29, reads 2130969738 there, while the
     * 27-entry arrays ATTRS_2130968640_1 and ATTRS_2130969624_1 end just before it.
     */
    public static final int INDEX_27_2 = 27;
    public static final int INDEX_8_14 = 8;
    public static final int INDEX_0_35 = 0;
    public static final int INDEX_11_7 = 11;
    public static final int INDEX_2_28 = 2;
    public static final int INDEX_4_21 = 4;
    public static final int INDEX_7_16 = 7;
    public static final int INDEX_5_18 = 5;
    public static final int INDEX_3_21 = 3;
    public static final int INDEX_9_14 = 9;
    public static final int INDEX_10_11 = 10;
    public static final int INDEX_11_8 = 11;
    public static final int INDEX_13_8 = 13;
    public static final int INDEX_18_6 = 18;
    public static final int INDEX_15_8 = 15;
    public static final int INDEX_14_9 = 14;
    public static final int INDEX_16_8 = 16;
    public static final int INDEX_17_6 = 17;
    public static final int INDEX_20_7 = 20;
    public static final int INDEX_19_6 = 19;
    public static final int INDEX_21_7 = 21;
    public static final int INDEX_23_6 = 23;
    public static final int INDEX_24_4 = 24;
    public static final int INDEX_25_4 = 25;
    public static final int INDEX_26_4 = 26;
    /**
     * Slot 30 is one past the end of the 30-entry arrays ATTRS_16842766_4 and ATTRS_16842927_2,
     * whose last slot is 29.
     */
    public static final int INDEX_30_2 = 30;
    public static final int INDEX_28_2 = 28;
    public static final int INDEX_29_2 = 29;
    public static final int INDEX_32_2 = 32;
    public static final int INDEX_31_2 = 31;
    public static final int INDEX_33_2 = 33;
    public static final int INDEX_34_2 = 34;
    public static final int INDEX_9_15 = 9;
    public static final int INDEX_35_2 = 35;
    public static final int INDEX_36_2 = 36;
    public static final int INDEX_37_2 = 37;
    /**
     * Slots 42 and up lie beyond ATTRS_16842804_3, whose 42 entries end with 2130969708 in slot
     * 41. Six arrays are long enough for them: ATTRS_16842839_1, ATTRS_16842766_5 and
     * ATTRS_16842948_1 to _4.
     */
    public static final int INDEX_42_1 = 42;
    public static final int INDEX_40_1 = 40;
    public static final int INDEX_39_2 = 39;
    public static final int INDEX_41_2 = 41;
    public static final int INDEX_44_1 = 44;
    public static final int INDEX_43_1 = 43;
    public static final int INDEX_45_1 = 45;
    public static final int INDEX_46_1 = 46;
    public static final int INDEX_47_1 = 47;
    public static final int INDEX_38_1 = 38;
    public static final int INDEX_48_1 = 48;
    /**
     * Slot 53 of ATTRS_16842948_1 holds 2130969216, the same id that sits in slot 40 of
     * ATTRS_16842948_2, slot 56 of ATTRS_16842948_3 and slot 15 of ATTRS_16842948_4. An index
     * chosen for one of these arrays does not carry over to its siblings.
     */
    public static final int INDEX_53_1 = 53;
    public static final int INDEX_50_1 = 50;
    public static final int INDEX_49_1 = 49;
    public static final int INDEX_51_1 = 51;
    public static final int INDEX_52_1 = 52;
    public static final int INDEX_55_1 = 55;
    public static final int INDEX_54_1 = 54;
    public static final int INDEX_56_1 = 56;
    public static final int INDEX_58_1 = 58;
    public static final int INDEX_57_1 = 57;
    public static final int INDEX_59_1 = 59;
    public static final int INDEX_60_1 = 60;
    /**
     * On ATTRS_16842766_5, slot 64 reads 2130969584, just after 2130969531 and 2130969539 in slots
     * 62 and 63.
     */
    public static final int INDEX_64_1 = 64;
    public static final int INDEX_61_1 = 61;
    public static final int INDEX_65_1 = 65;
    public static final int INDEX_66_1 = 66;
    public static final int INDEX_69_1 = 69;
    public static final int INDEX_67_1 = 67;
    public static final int INDEX_70_1 = 70;
    public static final int INDEX_71_1 = 71;
    /**
     * This is the largest position in the class and needs at least 74 entries. That is exactly the
     * length of ATTRS_16842766_5, whose slot 73 holds its final id, 2130969618.
     */
    public static final int INDEX_73_1 = 73;
    public static final int INDEX_72_1 = 72;
    public static final int INDEX_0_36 = 0;
    public static final int INDEX_2_29 = 2;
    public static final int INDEX_1_30 = 1;
    public static final int INDEX_12_10 = 12;
    public static final int INDEX_22_5 = 22;
    public static final int INDEX_10_12 = 10;
    public static final int INDEX_2_30 = 2;
    public static final int INDEX_40_2 = 40;
    public static final int INDEX_0_37 = 0;
    public static final int INDEX_6_15 = 6;
    public static final int INDEX_0_38 = 0;
    /**
     * Slot 68 is one past the end of ATTRS_16842948_4, whose 68 entries stop at slot 67 with
     * 2130969380. It is still inside ATTRS_16842948_1, _2 and _3, which have 110, 91 and 112
     * entries.
     */
    public static final int INDEX_68_1 = 68;
    public static final int INDEX_3_22 = 3;
    public static final int INDEX_8_15 = 8;
    public static final int INDEX_11_9 = 11;
    public static final int INDEX_0_39 = 0;
    public static final int INDEX_15_9 = 15;
    public static final int INDEX_4_22 = 4;
    public static final int INDEX_1_31 = 1;
    public static final int INDEX_6_16 = 6;
    public static final int INDEX_7_17 = 7;
    public static final int INDEX_8_16 = 8;
    public static final int INDEX_1_32 = 1;
    public static final int INDEX_3_23 = 3;
    public static final int INDEX_3_24 = 3;
    public static final int INDEX_6_17 = 6;
    public static final int INDEX_12_11 = 12;
    public static final int INDEX_0_40 = 0;
    public static final int INDEX_11_10 = 11;
    public static final int INDEX_1_33 = 1;
    public static final int INDEX_1_34 = 1;
    public static final int INDEX_1_35 = 1;
    /**
     * Slot 19 is the last slot of the 20-entry arrays ATTRS_16843551_2 and ATTRS_16843551_3,
     * reading 2130969804 and 2130969803 respectively.
     */
    public static final int INDEX_19_7 = 19;
    public static final int INDEX_6_18 = 6;
    /**
     * Because the field is final, it always refers to this one array object, yet its elements can
     * still be assigned, and any such write is seen by every reader. The ascending order ties in
     * with the INDEX constants: inserting an id before slot k moves every id in slots k to 28 one
     * place up, so each index already pointing past k would read a different id.
     */
    public static final int[] ATTRS_2130968650_1 = {2130968650, 2130968657, 2130968658, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968927, 2130968949, 2130968950, 2130968985, 2130969118, 2130969126, 2130969132, 2130969133, 2130969137, 2130969150, 2130969174, 2130969304, 2130969430, 2130969485, 2130969493, 2130969494, 2130969611, 2130969615, 2130969738, 2130969752};
    /**
     * A single id, so only a zero index is in bounds. ATTRS_16842931_2, _3 and _4 below begin with
     * this same id and then continue.
     */
    public static final int[] ATTRS_16842931_1 = {16842931};
    /**
     * ATTRS_16843071_2 starts with this id and adds 12 more. Code moving from this array to that
     * one keeps slot 0 and gains slots 1 to 12.
     */
    public static final int[] ATTRS_16843071_1 = {16843071};
    /**
     * Length 0, so a loop over it runs no times, and any indexed read, even at 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] EMPTY_ATTRS_1 = {};
    /**
     * Shares its first two ids with ATTRS_2130968650_1 and diverges at slot 2, which holds
     * 2130968797 here and 2130968658 there. The same index therefore reads different ids in the
     * two arrays.
     */
    public static final int[] ATTRS_2130968650_2 = {2130968650, 2130968657, 2130968797, 2130969118, 2130969615, 2130969752};
    public static final int[] ATTRS_2130969014_1 = {2130969014, 2130969157};
    /**
     * Has 8 entries in slots 0 to 7. Tracing slot 3: 16842994, 2130968722 and 2130968725 fill
     * slots 0 to 2, so slot 3 reads 2130969293.
     */
    public static final int[] ATTRS_16842994_1 = {16842994, 2130968722, 2130968725, 2130969293, 2130969294, 2130969425, 2130969555, 2130969563};
    /**
     * Same six ids in the same order as ATTRS_16843036_2, but each initializer creates its own
     * array object. The two are not == to each other, Arrays.equals reports them equal, and a
     * write to one leaves the other unchanged.
     */
    public static final int[] ATTRS_16843036_1 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_16842960_1 = {16842960, 16843161};
    /**
     * Its first id is the only entry of ATTRS_16843161_2. It is also the last entry of
     * ATTRS_16842960_1 just above, in slot 1 there but slot 0 here.
     */
    public static final int[] ATTRS_16843161_1 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_16842964_1 = {16842964, 16843919, 16844096, 2130968985, 2130969015, 2130969282, 2130969283, 2130969284, 2130969601};
    public static final int[] ATTRS_2130969592_1 = {2130969592, 2130969593, 2130969597, 2130969598};
    public static final int[] ATTRS_2130969278_1 = {2130969278, 2130969279, 2130969280};
    /**
     * A second zero-length array, distinct from EMPTY_ATTRS_1: comparing the two with == gives
     * false, while Arrays.equals gives true.
     */
    public static final int[] EMPTY_ATTRS_2 = {};
    public static final int[] ATTRS_16843033_1 = {16843033, 2130969580, 2130969735, 2130969736};
    public static final int[] ATTRS_16843074_1 = {16843074, 2130969729, 2130969730, 2130969731};
    public static final int[] ATTRS_16842804_1 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Slots 6 to 13 almost form a run but skip 2130968969. Slot 9 holds 2130968968, and slot 10
     * holds 2130968970 rather than the next integer.
     */
    public static final int[] ATTRS_16842804_2 = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968965, 2130968966, 2130968967, 2130968968, 2130968970, 2130968971, 2130968972, 2130968973, 2130968989, 2130969056, 2130969094, 2130969103, 2130969203, 2130969286, 2130969658, 2130969707};
    /**
     * At 129 entries this is the longest array here, and every INDEX value, up to 73, is in bounds
     * for it. Slots 2 to 14 hold the unbroken run 2130968577 to 2130968589, so slot k in that
     * range holds 2130968575 + k; slot 15 jumps to 2130968591.
     */
    public static final int[] ATTRS_16842839_1 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641, 2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728, 2130968745, 2130968756, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130968842, 2130968844, 2130968866, 2130968896, 2130968946, 2130968947, 2130968948, 2130968955, 2130968960, 2130968978, 2130968979, 2130968982, 2130968983, 2130968984, 2130969132, 2130969148, 2130969289, 2130969290, 2130969291, 2130969292, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969457, 2130969458, 2130969459, 2130969484, 2130969486, 2130969498, 2130969500, 2130969501, 2130969502, 2130969523, 2130969526, 2130969527, 2130969528, 2130969573, 2130969574, 2130969622, 2130969681, 2130969683, 2130969684, 2130969685, 2130969687, 2130969688, 2130969689, 2130969690, 2130969696, 2130969697, 2130969755, 2130969756, 2130969758, 2130969759, 2130969796, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814};
    /**
     * Slots 7 to 17 hold the unbroken run 2130968667 to 2130968677. Slot 6 is 2130968665, because
     * 2130968666 is absent.
     */
    public static final int[] ATTRS_2130968640_1 = {2130968640, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969134, 2130969135, 2130969202, 2130969363, 2130969368, 2130969437, 2130969439, 2130969794, 2130969795};
    public static final int[] ATTRS_16843065_1 = {16843065, 2130969123, 2130969151, 2130969156, 2130969377, 2130969544, 2130969546, 2130969767, 2130969770, 2130969777};
    public static final int[] ATTRS_2130968617_1 = {2130968617, 2130968659, 2130968985, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969127, 2130969373, 2130969429, 2130969449, 2130969451, 2130969452, 2130969508};
    public static final int[] ATTRS_16843072_1 = {16843072, 2130968872, 2130969168, 2130969531, 2130969539};
    /**
     * Has 24 entries. Slots 0 to 4 match ATTRS_16843039_2 exactly, and from slot 5 the two differ:
     * 2130968685 here versus 2130968898 there.
     */
    public static final int[] ATTRS_16843039_1 = {16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969111, 2130969310, 2130969311, 2130969312, 2130969449, 2130969451, 2130969452, 2130969456, 2130969531, 2130969539, 2130969543};
    public static final int[] ATTRS_2130968624_1 = {2130968624};
    public static final int[] ATTRS_2130969497_1 = {2130969497, 2130969542};
    public static final int[] ATTRS_16843071_2 = {16843071, 16843072, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968887, 2130968888, 2130968890, 2130968891, 2130968893};
    public static final int[] ATTRS_2130968739_1 = {2130968739};
    public static final int[] ATTRS_16843016_1 = {16843016, 2130968742, 2130968743, 2130968744};
    /**
     * Has 42 entries. 16843039, the first id of the ATTRS_16843039 arrays, sits in slot 4 here
     * rather than slot 0.
     */
    public static final int[] ATTRS_16842804_3 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968748, 2130968749, 2130968753, 2130968754, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130969001, 2130969124, 2130969138, 2130969142, 2130969511, 2130969531, 2130969539, 2130969552, 2130969698, 2130969708};
    public static final int[] ATTRS_2130968747_1 = {2130968747, 2130968768, 2130968769, 2130968770, 2130969529, 2130969564, 2130969565};
    public static final int[] ATTRS_2130969152_1 = {2130969152, 2130969154, 2130969155};
    public static final int[] ATTRS_2130968786_1 = {2130968786, 2130968789};
    public static final int[] ATTRS_2130968787_1 = {2130968787, 2130969341, 2130969530};
    /**
     * Slots 4 to 11 hold the run 2130969017 to 2130969024, so slot 4 + k holds 2130969017 + k for
     * k from 0 to 7.
     */
    public static final int[] ATTRS_2130968801_1 = {2130968801, 2130968802, 2130968803, 2130968894, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969039, 2130969105, 2130969367, 2130969517, 2130969519, 2130969602, 2130969738, 2130969740, 2130969741, 2130969748, 2130969751, 2130969754};
    public static final int[] ATTRS_2130969214_1 = {2130969214, 2130969215};
    public static final int[] ATTRS_16843173_1 = {16843173, 16843551, 16844359, 2130968625, 2130969198};
    public static final int[] ATTRS_16843015_1 = {16843015, 2130968719, 2130968729, 2130968730};
    /**
     * Has 110 entries. Slots 0 to 12 match ATTRS_16842948_3. That array then inserts 16843189 and
     * 16843190, so from slot 13 the shared ids sit two slots further along there, and three once
     * it also adds 2130968944.
     */
    public static final int[] ATTRS_16842948_1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968679, 2130968680, 2130968681, 2130968741, 2130968876, 2130968877, 2130968964, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969419, 2130969420, 2130969465, 2130969472, 2130969781, 2130969783, 2130969797};
    /**
     * Has 91 entries and ends in slot 90 with 2130969276, an id that no other ATTRS_16842948 array
     * contains.
     */
    public static final int[] ATTRS_16842948_2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968679, 2130968680, 2130968681, 2130968741, 2130968873, 2130968876, 2130968877, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969207, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969276};
    public static final int[] ATTRS_2130968879_1 = {2130968879, 2130969477};
    /**
     * At 112 entries this is the longest of the ATTRS_16842948 arrays; its last slot, 111, holds
     * 2130969783.
     */
    public static final int[] ATTRS_16842948_3 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968679, 2130968680, 2130968681, 2130968741, 2130968876, 2130968877, 2130968944, 2130968964, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969419, 2130969420, 2130969465, 2130969472, 2130969781, 2130969783};
    public static final int[] ATTRS_2130969197_1 = {2130969197, 2130969600};
    /**
     * Has 7 entries: the shared first id, then six ids in slots 1 to 6 that ATTRS_16842931_1
     * lacks.
     */
    public static final int[] ATTRS_16842931_2 = {16842931, 2130969211, 2130969212, 2130969213, 2130969258, 2130969270, 2130969271};
    public static final int[] ATTRS_2130968639_1 = {2130968639, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968928, 2130968929};
    public static final int[] ATTRS_2130968637_1 = {2130968637, 2130968638, 2130968678, 2130968809, 2130968969, 2130969110, 2130969572, 2130969710};
    public static final int[] ATTRS_2130968985_1 = {2130968985};
    public static final int[] ATTRS_2130968800_1 = {2130968800, 2130968985, 2130969032, 2130969033, 2130969124, 2130969552, 2130969556};
    public static final int[] ATTRS_2130968682_1 = {2130968682, 2130968683};
    /**
     * Has 17 entries, with 2130969531 and 2130969539 in slots 13 and 14.
     */
    public static final int[] ATTRS_16842766_1 = {16842766, 2130968659, 2130968660, 2130968694, 2130968985, 2130969001, 2130969047, 2130969048, 2130969124, 2130969136, 2130969365, 2130969491, 2130969511, 2130969531, 2130969539, 2130969552, 2130969790};
    public static final int[] ATTRS_2130968682_2 = {2130968682};
    public static final int[] ATTRS_2130969185_1 = {2130969185, 2130969287};
    /**
     * The seven ids run without a gap, so slot i holds 2130969095 + i for every i from 0 to 6; for
     * example, slot 5 reads 2130969100.
     */
    public static final int[] ATTRS_2130969095_1 = {2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101};
    public static final int[] ATTRS_16844082_1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104, 2130969788};
    public static final int[] ATTRS_16843017_1 = {16843017, 16843264, 2130969107};
    public static final int[] ATTRS_16842755_1 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_16842755_2 = {16842755, 16842961};
    public static final int[] ATTRS_16843165_1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_16843173_2 = {16843173, 16844052};
    public static final int[] ATTRS_2130968627_1 = {2130968627, 2130968713, 2130968895, 2130968916, 2130969447, 2130969512, 2130969513, 2130969515, 2130969799};
    public static final int[] ATTRS_2130969310_1 = {2130969310, 2130969311, 2130969312, 2130969449, 2130969451, 2130969452, 2130969454, 2130969456};
    /**
     * Has 18 ids. Unlike ATTRS_16843551_2 and _3, it keeps 16843552 and 16843553 in slots 1 and 2,
     * so its later ids sit two places further along: 2130968920 is in slot 12 here and slot 10 in
     * both siblings.
     */
    public static final int[] ATTRS_16843551_1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968920, 2130969108, 2130969419, 2130969421, 2130969781, 2130969783};
    public static final int[] ATTRS_16843551_2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968920, 2130969108, 2130969419, 2130969421, 2130969781, 2130969783, 2130969801, 2130969802, 2130969803, 2130969804};
    public static final int[] ATTRS_2130968920_1 = {2130968920, 2130968964, 2130969108, 2130969195, 2130969421, 2130969465, 2130969467, 2130969468, 2130969469, 2130969470, 2130969566, 2130969781};
    public static final int[] ATTRS_16843551_3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968920, 2130969108, 2130969419, 2130969421, 2130969781, 2130969783, 2130969800, 2130969801, 2130969802, 2130969803};
    public static final int[] ATTRS_2130969108_1 = {2130969108, 2130969421, 2130969422, 2130969423, 2130969440, 2130969442, 2130969443, 2130969785, 2130969786, 2130969787};
    /**
     * Has 68 entries. Its run from 2130969216 in slot 15 breaks after 2130969246 in slot 45,
     * because 2130969247 is left out, so slot 46 holds 2130969248.
     */
    public static final int[] ATTRS_16842948_4 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968679, 2130968680, 2130968681, 2130968741, 2130968876, 2130968877, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969364, 2130969370, 2130969376, 2130969380};
    public static final int[] ATTRS_16842927_1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968950, 2130968958, 2130969371, 2130969550};
    public static final int[] ATTRS_16842931_3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_2130969149_1 = {2130969149, 2130969153, 2130969776};
    public static final int[] ATTRS_16843436_1 = {16843436, 16843437};
    public static final int[] ATTRS_2130968652_1 = {2130968652, 2130968653, 2130968654, 2130968655, 2130968659};
    public static final int[] ATTRS_2130969313_1 = {2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318};
    public static final int[] ATTRS_16843296_1 = {16843296, 16843916, 2130968977, 2130969559, 2130969560, 2130969561, 2130969562};
    /**
     * Has 22 entries, slots 0 to 21; slot 21 holds 2130969753.
     */
    public static final int[] ATTRS_16842964_2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968904, 2130968985, 2130969137, 2130969139, 2130969140, 2130969141, 2130969143, 2130969144, 2130969511, 2130969531, 2130969539, 2130969603, 2130969604, 2130969753};
    public static final int[] ATTRS_16842766_2 = {16842766, 2130968746, 2130969529, 2130969565};
    public static final int[] ATTRS_16843277_1 = {16843277, 2130968659, 2130968932, 2130968933, 2130968934, 2130968935, 2130969435, 2130969499, 2130969815, 2130969816, 2130969817};
    public static final int[] ATTRS_16843191_1 = {16843191, 16843192, 16843193, 16843194, 2130969166, 2130969178, 2130969179, 2130969186, 2130969187, 2130969192};
    public static final int[] ATTRS_16843237_1 = {16843237, 2130968734, 2130968748, 2130968750, 2130968751, 2130968752, 2130968753, 2130969511, 2130969531, 2130969539, 2130969594, 2130969603, 2130969604};
    public static final int[] ATTRS_16843015_2 = {16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968729, 2130968740, 2130968755, 2130969003, 2130969010, 2130969792};
    public static final int[] ATTRS_2130969595_1 = {2130969595, 2130969596};
    public static final int[] ATTRS_2130968951_1 = {2130968951, 2130968956, 2130968957, 2130968959, 2130969204};
    public static final int[] ATTRS_2130968729_1 = {2130968729, 2130969792};
    /**
     * These two ids also appear side by side in other arrays, at different slots: 8 and 9 in
     * ATTRS_16843237_1, 62 and 63 in ATTRS_16842766_5, and 0 and 1 here.
     */
    public static final int[] ATTRS_2130969531_1 = {2130969531, 2130969539};
    public static final int[] ATTRS_2130969714_1 = {2130969714, 2130969715, 2130969716, 2130969717, 2130969771, 2130969772, 2130969773};
    /**
     * Differs from ATTRS_16842804_4 only in slot 0; slots 1 and 2 hold 16844159 and 2130969286 in
     * both arrays.
     */
    public static final int[] ATTRS_16843958_1 = {16843958, 16844159, 2130969286};
    public static final int[] ATTRS_16842804_4 = {16842804, 16844159, 2130969286};
    public static final int[] ATTRS_2130968659_1 = {2130968659, 2130968788, 2130969196};
    public static final int[] ATTRS_2130969305_1 = {2130969305, 2130969307, 2130969429, 2130969612, 2130969739};
    public static final int[] ATTRS_16842766_3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_16842754_1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968626, 2130968880, 2130969143, 2130969144, 2130969438, 2130969545, 2130969761};
    public static final int[] ATTRS_16842926_1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490, 2130969605};
    public static final int[] ATTRS_2130969381_1 = {2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386};
    public static final int[] ATTRS_2130968631_1 = {2130968631, 2130968964, 2130969418, 2130969420, 2130969465, 2130969781};
    public static final int[] ATTRS_2130969441_1 = {2130969441, 2130969444};
    public static final int[] ATTRS_2130968634_1 = {2130968634, 2130968917, 2130969207, 2130969387, 2130969419, 2130969553};
    public static final int[] ATTRS_2130968936_1 = {2130968936, 2130969208};
    public static final int[] ATTRS_2130969655_1 = {2130969655, 2130969656, 2130969657};
    public static final int[] ATTRS_16843093_1 = {16843093, 16843097, 16843173, 2130969309, 2130969531};
    public static final int[] ATTRS_2130968613_1 = {2130968613, 2130968659, 2130968985, 2130969164, 2130969165, 2130969170, 2130969171, 2130969175, 2130969176, 2130969177, 2130969189, 2130969190, 2130969191, 2130969192, 2130969201, 2130969372};
    public static final int[] ATTRS_2130969117_1 = {2130969117, 2130969173, 2130969374, 2130969449, 2130969454, 2130969456, 2130969531, 2130969539};
    /**
     * Has 36 entries; slots 16 to 23 carry the unbroken run 2130969177 to 2130969184.
     */
    public static final int[] ATTRS_16842931_4 = {16842931, 16842964, 16842973, 16843039, 2130968697, 2130968956, 2130968957, 2130968975, 2130968985, 2130969117, 2130969165, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969188, 2130969190, 2130969192, 2130969193, 2130969372, 2130969531, 2130969539, 2130969606, 2130969607, 2130969608, 2130969609, 2130969762};
    public static final int[] ATTRS_2130968785_1 = {2130968785, 2130969653};
    public static final int[] ATTRS_2130968961_1 = {2130968961, 2130968962, 2130968963, 2130969285, 2130969360, 2130969369, 2130969424, 2130969433, 2130969445, 2130969763, 2130969764, 2130969765};
    public static final int[] ATTRS_16843126_1 = {16843126, 16843465, 2130969446};
    public static final int[] ATTRS_2130969591_1 = {2130969591};
    public static final int[] ATTRS_16842972_1 = {16842972, 16843551, 2130969247, 2130969419, 2130969797};
    public static final int[] ATTRS_2130969341_1 = {2130969341};
    public static final int[] ATTRS_2130969378_1 = {2130969378, 2130969793};
    public static final int[] ATTRS_2130969448_1 = {2130969448, 2130969455};
    public static final int[] ATTRS_16842948_5 = {16842948, 16842987, 16842993, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969209, 2130969510, 2130969571, 2130969581};
    public static final int[] ATTRS_2130969158_1 = {2130969158};
    public static final int[] ATTRS_2130968689_1 = {2130968689};
    public static final int[] ATTRS_16842804_5 = {16842804, 16843087, 16843088, 2130968659, 2130968937, 2130968940, 2130968985, 2130969106, 2130969125, 2130969429, 2130969603, 2130969604, 2130969737};
    /**
     * Has 29 entries; its last slot, 28, holds 2130969798.
     */
    public static final int[] ATTRS_16842804_6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968642, 2130968649, 2130968659, 2130968790, 2130968871, 2130968939, 2130969113, 2130969117, 2130969125, 2130969145, 2130969206, 2130969495, 2130969496, 2130969520, 2130969521, 2130969522, 2130969610, 2130969619, 2130969791, 2130969798};
    public static final int[] ATTRS_2130968899_1 = {2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909};
    public static final int[] ATTRS_2130968887_1 = {2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130969531, 2130969539, 2130969603, 2130969604};
    public static final int[] ATTRS_16843039_2 = {16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968898, 2130969531, 2130969539};
    /**
     * Has 30 entries, slots 0 to 29, so slot 30 and beyond are out of bounds.
     */
    public static final int[] ATTRS_16842766_4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969115, 2130969116, 2130969199, 2130969200, 2130969379, 2130969711, 2130969712, 2130969713, 2130969718, 2130969719, 2130969720, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969732, 2130969733, 2130969734, 2130969767, 2130969768, 2130969769, 2130969774, 2130969775, 2130969776};
    public static final int[] ATTRS_2130969568_1 = {2130969568, 2130969569, 2130969570};
    public static final int[] ATTRS_16843039_3 = {16843039, 2130968611, 2130968632, 2130968656, 2130968659, 2130968660, 2130968985, 2130969361, 2130969531, 2130969539};
    public static final int[] ATTRS_16842930_1 = {16842930, 16843126, 16843131, 16843362, 2130969485};
    public static final int[] ATTRS_16842960_2 = {16842960, 2130968878};
    public static final int[] ATTRS_16843036_2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_16843161_2 = {16843161};
    public static final int[] ATTRS_2130968941_1 = {2130968941};
    /**
     * Has 14 entries; after its first three ids, every entry lies between 2130969554 and
     * 2130969779.
     */
    public static final int[] ATTRS_16843044_1 = {16843044, 16843045, 16843074, 2130969554, 2130969579, 2130969620, 2130969621, 2130969623, 2130969721, 2130969722, 2130969723, 2130969766, 2130969778, 2130969779};
    public static final int[] ATTRS_2130969792_1 = {2130969792};
    public static final int[] ATTRS_16842754_2 = {16842754, 16842994, 16843087};
    public static final int[] ATTRS_2130969624_1 = {2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969647, 2130969648, 2130969650, 2130969651, 2130969652};
    /**
     * Has 16 entries. Slots 0 to 3 run 16842901 to 16842904, and slot 4 jumps to 16842906.
     */
    public static final int[] ATTRS_16842901_1 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969094, 2130969103, 2130969658, 2130969707};
    public static final int[] ATTRS_2130969702_1 = {2130969702};
    /**
     * Has 74 entries, the exact length needed by the largest INDEX value, 73.
     */
    public static final int[] ATTRS_16842766_5 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968918, 2130968919, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969011, 2130969012, 2130969016, 2130969119, 2130969120, 2130969121, 2130969122, 2130969128, 2130969129, 2130969130, 2130969131, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969474, 2130969475, 2130969476, 2130969487, 2130969488, 2130969489, 2130969531, 2130969539, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969616, 2130969617, 2130969618};
    public static final int[] ATTRS_16842804_7 = {16842804, 2130968999, 2130969000};
    /**
     * Slots 5 to 10 hold 2130968881 to 2130968886, the same six ids that fill slots 3 to 8 of
     * ATTRS_2130968650_1; the same id sits at a different slot in each.
     */
    public static final int[] ATTRS_16842927_2 = {16842927, 16843072, 2130968720, 2130968798, 2130968799, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130969304, 2130969306, 2130969362, 2130969372, 2130969427, 2130969428, 2130969485, 2130969611, 2130969613, 2130969614, 2130969738, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969749, 2130969750};
    public static final int[] ATTRS_16842804_8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659, 2130969551};
    /**
     * Its 11 ids equal slots 1 to 11 of ATTRS_16843551_1 moved down one place, so slot k here
     * matches slot k + 1 there.
     */
    public static final int[] ATTRS_16843552_1 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    /**
     * Has 11 entries, slots 0 to 10; slot 10 holds 2130969782.
     */
    public static final int[] ATTRS_16842960_3 = {16842960, 2130968648, 2130968874, 2130968875, 2130968980, 2130969208, 2130969416, 2130969465, 2130969582, 2130969780, 2130969782};
    public static final int[] ATTRS_2130968878_1 = {2130968878, 2130969504, 2130969505, 2130969506, 2130969507};
    public static final int[] ATTRS_16842752_1 = {16842752, 16842970, 2130969450, 2130969453, 2130969709};
    public static final int[] ATTRS_16842964_3 = {16842964, 2130968659, 2130968660};
    /**
     * The sixth array opening with 16842948 and the only one holding nothing else, so only a zero
     * index is valid.
     */
    public static final int[] ATTRS_16842948_6 = {16842948};
    /**
     * Has 3 entries, so its last slot is 2, which reads 16842995; any INDEX value above 2 is out
     * of bounds here.
     */
    public static final int[] ATTRS_16842960_4 = {16842960, 16842994, 16842995};
}
