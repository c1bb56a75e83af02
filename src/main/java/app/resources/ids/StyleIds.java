/*
 * Holds five fixed style values as compile-time constants that callers inline when compiled.
 */
package app.resources.ids;

public abstract class StyleIds
{
	public static final int styleId01 = 2132017157;
	public static final int styleId02 = 2132017598;
	public static final int styleId03 = 2132017692;
	public static final int styleId04 = 2132017704;
	public static final int styleId05 = 2132017705;
}
