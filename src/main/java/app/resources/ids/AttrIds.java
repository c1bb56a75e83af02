/*
 * Holds fixed integer values as public static constants: 204 single ints, attrId01 through
 * attrId204, and 34 int arrays, attrIdGroup01 through attrIdGroup34. There are no methods, no
 * instance state and no required order of calls; other code reads the fields directly by name. The
 * single ints are compile-time constants, so their values are copied into each class that reads
 * them when that class is compiled. The arrays are created once, when the class is initialized,
 * and every reader shares those same array objects. The single ints range from 0 to 126 and repeat
 * often, while the array entries are much larger values.
 */
package app.resources.ids;

/**
 * Being abstract, the class cannot be created with new; every member is static, so nothing is
 * reached through an instance.
 */
public abstract class AttrIds
{
	/**
	 * Each static final int set from a literal is a compile-time constant, so readers compile the
	 * number itself into their own code rather than reading this field. Changing a value here
	 * therefore has no effect on a class that is not recompiled with it.
	 */
	public static final int attrId01 = 12;
	/**
	 * Values here are not unique: attrId02, attrId19, attrId20 and attrId21 are all 0. A value
	 * alone cannot be mapped back to one name, and two such names used as case labels in the same
	 * switch are a compile error for duplicate labels.
	 */
	public static final int attrId02 = 0;
	public static final int attrId03 = 1;
	public static final int attrId04 = 2;
	public static final int attrId05 = 7;
	public static final int attrId06 = 3;
	public static final int attrId07 = 9;
	public static final int attrId08 = 10;
	public static final int attrId09 = 13;
	public static final int attrId10 = 14;
	public static final int attrId11 = 15;
	public static final int attrId12 = 20;
	public static final int attrId13 = 17;
	public static final int attrId14 = 22;
	public static final int attrId15 = 25;
	public static final int attrId16 = 27;
	public static final int attrId17 = 26;
	public static final int attrId18 = 28;
	public static final int attrId19 = 0;
	public static final int attrId20 = 0;
	public static final int attrId21 = 0;
	public static final int attrId22 = 2;
	public static final int attrId23 = 4;
	public static final int attrId24 = 3;
	public static final int attrId25 = 5;
	public static final int attrId26 = 2;
	public static final int attrId27 = 0;
	public static final int attrId28 = 1;
	public static final int attrId29 = 3;
	public static final int attrId30 = 4;
	public static final int attrId31 = 6;
	public static final int attrId32 = 5;
	public static final int attrId33 = 7;
	public static final int attrId34 = 2;
	public static final int attrId35 = 1;
	public static final int attrId36 = 3;
	public static final int attrId37 = 0;
	public static final int attrId38 = 2;
	public static final int attrId39 = 3;
	public static final int attrId40 = 0;
	public static final int attrId41 = 1;
	public static final int attrId42 = 2;
	public static final int attrId43 = 3;
	public static final int attrId44 = 4;
	public static final int attrId45 = 5;
	public static final int attrId46 = 6;
	public static final int attrId47 = 1;
	public static final int attrId48 = 2;
	public static final int attrId49 = 3;
	public static final int attrId50 = 23;
	public static final int attrId51 = 1;
	/**
	 * attrId52 through attrId60 (117 to 125), attrId70 (126) and attrId95 (116) lie in a higher
	 * band than the other single ints. Nothing in this class checks ranges, so any int may be
	 * stored here.
	 */
	public static final int attrId52 = 120;
	public static final int attrId53 = 117;
	public static final int attrId54 = 118;
	public static final int attrId55 = 119;
	public static final int attrId56 = 122;
	public static final int attrId57 = 121;
	public static final int attrId58 = 123;
	public static final int attrId59 = 124;
	public static final int attrId60 = 125;
	public static final int attrId61 = 0;
	public static final int attrId62 = 1;
	public static final int attrId63 = 3;
	public static final int attrId64 = 0;
	public static final int attrId65 = 3;
	public static final int attrId66 = 2;
	public static final int attrId67 = 1;
	public static final int attrId68 = 0;
	public static final int attrId69 = 2;
	public static final int attrId70 = 126;
	public static final int attrId71 = 6;
	public static final int attrId72 = 3;
	public static final int attrId73 = 4;
	public static final int attrId74 = 5;
	public static final int attrId75 = 2;
	public static final int attrId76 = 7;
	public static final int attrId77 = 8;
	public static final int attrId78 = 1;
	public static final int attrId79 = 0;
	public static final int attrId80 = 7;
	public static final int attrId81 = 0;
	public static final int attrId82 = 5;
	public static final int attrId83 = 3;
	public static final int attrId84 = 3;
	public static final int attrId85 = 1;
	public static final int attrId86 = 1;
	public static final int attrId87 = 4;
	public static final int attrId88 = 5;
	public static final int attrId89 = 6;
	public static final int attrId90 = 0;
	public static final int attrId91 = 8;
	public static final int attrId92 = 2;
	public static final int attrId93 = 10;
	public static final int attrId94 = 11;
	public static final int attrId95 = 116;
	public static final int attrId96 = 12;
	public static final int attrId97 = 13;
	public static final int attrId98 = 17;
	public static final int attrId99 = 4;
	public static final int attrId100 = 14;
	public static final int attrId101 = 15;
	public static final int attrId102 = 16;
	public static final int attrId103 = 0;
	public static final int attrId104 = 18;
	public static final int attrId105 = 19;
	public static final int attrId106 = 2;
	public static final int attrId107 = 20;
	public static final int attrId108 = 21;
	public static final int attrId109 = 22;
	public static final int attrId110 = 1;
	public static final int attrId111 = 5;
	public static final int attrId112 = 7;
	public static final int attrId113 = 0;
	public static final int attrId114 = 2;
	public static final int attrId115 = 0;
	public static final int attrId116 = 1;
	public static final int attrId117 = 1;
	public static final int attrId118 = 1;
	public static final int attrId119 = 13;
	public static final int attrId120 = 5;
	public static final int attrId121 = 2;
	public static final int attrId122 = 6;
	public static final int attrId123 = 12;
	public static final int attrId124 = 15;
	public static final int attrId125 = 14;
	public static final int attrId126 = 18;
	public static final int attrId127 = 20;
	public static final int attrId128 = 19;
	public static final int attrId129 = 21;
	public static final int attrId130 = 22;
	public static final int attrId131 = 20;
	public static final int attrId132 = 3;
	public static final int attrId133 = 1;
	public static final int attrId134 = 25;
	public static final int attrId135 = 0;
	public static final int attrId136 = 2;
	public static final int attrId137 = 4;
	public static final int attrId138 = 0;
	public static final int attrId139 = 1;
	public static final int attrId140 = 6;
	public static final int attrId141 = 11;
	public static final int attrId142 = 10;
	public static final int attrId143 = 12;
	public static final int attrId144 = 13;
	public static final int attrId145 = 14;
	public static final int attrId146 = 0;
	public static final int attrId147 = 2;
	public static final int attrId148 = 5;
	public static final int attrId149 = 3;
	public static final int attrId150 = 6;
	public static final int attrId151 = 7;
	public static final int attrId152 = 13;
	public static final int attrId153 = 10;
	public static final int attrId154 = 8;
	public static final int attrId155 = 11;
	public static final int attrId156 = 12;
	public static final int attrId157 = 14;
	public static final int attrId158 = 15;
	public static final int attrId159 = 16;
	public static final int attrId160 = 18;
	public static final int attrId161 = 17;
	public static final int attrId162 = 19;
	public static final int attrId163 = 24;
	public static final int attrId164 = 21;
	public static final int attrId165 = 22;
	public static final int attrId166 = 23;
	public static final int attrId167 = 26;
	public static final int attrId168 = 25;
	public static final int attrId169 = 27;
	public static final int attrId170 = 29;
	public static final int attrId171 = 28;
	public static final int attrId172 = 0;
	public static final int attrId173 = 0;
	public static final int attrId174 = 1;
	public static final int attrId175 = 0;
	public static final int attrId176 = 2;
	public static final int attrId177 = 2;
	public static final int attrId178 = 1;
	public static final int attrId179 = 7;
	public static final int attrId180 = 8;
	public static final int attrId181 = 9;
	public static final int attrId182 = 13;
	public static final int attrId183 = 12;
	public static final int attrId184 = 9;
	public static final int attrId185 = 28;
	public static final int attrId186 = 10;
	/**
	 * At 86, attrId187 lies between the low values and the 116 to 126 band; it appears only once
	 * among the single ints.
	 */
	public static final int attrId187 = 86;
	public static final int attrId188 = 26;
	public static final int attrId189 = 0;
	public static final int attrId190 = 19;
	public static final int attrId191 = 9;
	public static final int attrId192 = 4;
	public static final int attrId193 = 14;
	public static final int attrId194 = 15;
	public static final int attrId195 = 18;
	public static final int attrId196 = 3;
	public static final int attrId197 = 11;
	public static final int attrId198 = 2;
	public static final int attrId199 = 4;
	public static final int attrId200 = 15;
	public static final int attrId201 = 1;
	public static final int attrId202 = 4;
	public static final int attrId203 = 5;
	public static final int attrId204 = 8;
	/**
	 * final fixes only which array each field refers to; the elements themselves can still be
	 * written. Because every reader shares the same array, a write seen through one reader is seen
	 * by all, so readers should treat the contents as read-only. Every array here lists its
	 * entries in strictly ascending order, and an entry's index follows from that order, so
	 * inserting a value shifts the index of each later entry.
	 */
	public static final int[] attrIdGroup01 = { 2130968650, 2130968657, 2130968658, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886,
		2130968927, 2130968949, 2130968950, 2130968985, 2130969118, 2130969126, 2130969132, 2130969133, 2130969137, 2130969150,
		2130969174, 2130969304, 2130969430, 2130969485, 2130969493, 2130969494, 2130969611, 2130969615, 2130969738, 2130969752 };
	/**
	 * A one-element array: index 0 is its only valid position. The same value, 16842931, is also
	 * at index 0 of attrIdGroup19.
	 */
	public static final int[] attrIdGroup02 = { 16842931 };
	public static final int[] attrIdGroup03 = { 16843071 };
	/**
	 * An empty initializer gives an array of length 0: a loop over it runs zero times, and reading
	 * index 0 throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrIdGroup04 = { };
	public static final int[] attrIdGroup05 = { 2130968650, 2130968657, 2130968797, 2130969118, 2130969615, 2130969752 };
	public static final int[] attrIdGroup06 = { 2130969014, 2130969157 };
	public static final int[] attrIdGroup07 = { 16842994, 2130968722, 2130968725, 2130969293, 2130969294, 2130969425, 2130969555, 2130969563 };
	/**
	 * Also of length 0, but each array initializer creates its own array, so attrIdGroup04 ==
	 * attrIdGroup08 is false even though both are empty.
	 */
	public static final int[] attrIdGroup08 = { };
	public static final int[] attrIdGroup09 = { 16843033, 2130969580, 2130969735, 2130969736 };
	public static final int[] attrIdGroup10 = { 16843074, 2130969729, 2130969730, 2130969731 };
	/**
	 * The values here are all below the 2130968xxx range, while most other arrays mix such lower
	 * values at their start with higher ones after them, as the ascending order requires.
	 */
	public static final int[] attrIdGroup11 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static final int[] attrIdGroup12 = { 16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968965, 2130968966, 2130968967, 2130968968,
		2130968970, 2130968971, 2130968972, 2130968973, 2130968989, 2130969056, 2130969094, 2130969103, 2130969203, 2130969286, 2130969658, 2130969707 };
	/**
	 * The longest array here. Its first two entries are the lower values, and index 2 onward holds
	 * the 2130968577 and higher run, so any insertion moves the index of every entry after it.
	 */
	public static final int[] attrIdGroup13 = { 16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
		2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
		2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968615, 2130968618,
		2130968619, 2130968620, 2130968621, 2130968641, 2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728, 2130968745,
		2130968756, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130968842, 2130968844, 2130968866, 2130968896, 2130968946,
		2130968947, 2130968948, 2130968955, 2130968960, 2130968978, 2130968979, 2130968982, 2130968983, 2130968984, 2130969132, 2130969148, 2130969289, 2130969290,
		2130969291, 2130969292, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969457, 2130969458,
		2130969459, 2130969484, 2130969486, 2130969498, 2130969500, 2130969501, 2130969502, 2130969523, 2130969526, 2130969527, 2130969528, 2130969573, 2130969574,
		2130969622, 2130969681, 2130969683, 2130969684, 2130969685, 2130969687, 2130969688, 2130969689, 2130969690, 2130969696, 2130969697, 2130969755, 2130969756,
		2130969758, 2130969759, 2130969796, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814 };
	public static final int[] attrIdGroup14 = { 2130968624 };
	public static final int[] attrIdGroup15 = { 16843016, 2130968742, 2130968743, 2130968744 };
	public static final int[] attrIdGroup16 = { 16843015, 2130968719, 2130968729, 2130968730 };
	public static final int[] attrIdGroup17 = { 2130968637, 2130968638, 2130968678, 2130968809, 2130968969, 2130969110, 2130969572, 2130969710 };
	public static final int[] attrIdGroup18 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968950, 2130968958, 2130969371, 2130969550 };
	public static final int[] attrIdGroup19 = { 16842931, 16842996, 16842997, 16843137 };
	public static final int[] attrIdGroup20 = { 16843436, 16843437 };
	public static final int[] attrIdGroup21 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static final int[] attrIdGroup22 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
		16843375, 2130968590, 2130968610, 2130968612, 2130968626, 2130968880, 2130969143, 2130969144, 2130969438, 2130969545, 2130969761 };
	public static final int[] attrIdGroup23 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490, 2130969605 };
	public static final int[] attrIdGroup24 = { 16843126, 16843465, 2130969446 };
	public static final int[] attrIdGroup25 = { 2130969591 };
	public static final int[] attrIdGroup26 = { 2130969448, 2130969455 };
	/**
	 * 16842804 is at index 0 here, as it is in attrIdGroup11 and attrIdGroup12; a value shared
	 * between arrays does not keep the same index elsewhere.
	 */
	public static final int[] attrIdGroup27 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968642, 2130968649,
		2130968659, 2130968790, 2130968871, 2130968939, 2130969113, 2130969117, 2130969125, 2130969145, 2130969206, 2130969495, 2130969496, 2130969520, 2130969521,
		2130969522, 2130969610, 2130969619, 2130969791, 2130969798 };
	/**
	 * 2130969485 appears in three arrays at different positions: index 4 here, index 22 in
	 * attrIdGroup01 (after 22 smaller entries) and index 17 in attrIdGroup31 (after 2 lower values
	 * and 15 larger ones). An index is therefore only meaningful together with the array it was
	 * taken from.
	 */
	public static final int[] attrIdGroup28 = { 16842930, 16843126, 16843131, 16843362, 2130969485 };
	public static final int[] attrIdGroup29 = { 16843044, 16843045, 16843074, 2130969554, 2130969579, 2130969620, 2130969621, 2130969623, 2130969721, 2130969722,
		2130969723, 2130969766, 2130969778, 2130969779 };
	public static final int[] attrIdGroup30 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
		2130969094, 2130969103, 2130969658, 2130969707 };
	/**
	 * Six consecutive entries, 2130968881 through 2130968886, also appear in attrIdGroup01, there
	 * at indices 3 to 8 and here at indices 5 to 10.
	 */
	public static final int[] attrIdGroup31 = { 16842927, 16843072, 2130968720, 2130968798, 2130968799, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885,
		2130968886, 2130969304, 2130969306, 2130969362, 2130969372, 2130969427, 2130969428, 2130969485, 2130969611, 2130969613, 2130969614, 2130969738, 2130969742,
		2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969749, 2130969750 };
	public static final int[] attrIdGroup32 = { 16842752, 16842970, 2130969450, 2130969453, 2130969709 };
	public static final int[] attrIdGroup33 = { 16842964, 2130968659, 2130968660 };
	/**
	 * 16842960 sits at index 0 here, at index 1 in attrIdGroup21 and at index 2 in attrIdGroup22,
	 * following each array's own ascending order.
	 */
	public static final int[] attrIdGroup34 = { 16842960, 16842994, 16842995 };
}
