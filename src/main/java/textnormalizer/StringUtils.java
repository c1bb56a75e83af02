/*
 * Static text helpers whose class initializer prepares Unicode decomposition. It compiles a
 * whitespace pattern and a combining-diacritics pattern, then tries by reflection to bind
 * java.text.Normalizer.normalize with the NFD form, and separately sun.text.Normalizer.decompose.
 * Two flags record which of the two was found.
 */
package textnormalizer;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final Pattern WHITESPACE;
    private static boolean sunNormalizerAvailable;
    private static Method sunDecomposeMethod;
    /**
     * Matches runs of characters from the Unicode combining diacritical marks block. For example,
     * NFD splits an e with an acute accent into e plus a combining acute, and this pattern then
     * matches the accent alone.
     */
    private static final Pattern diacriticsPattern;
    private static boolean normalizerAvailable;
    private static Method normalizeMethod;
    private static Object nfdForm;
    private static final Pattern diacriticsPatternAlias;

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    static {
        sunDecomposeMethod = null;
        sunNormalizerAvailable = false;
        WHITESPACE = Pattern.compile("\\s+");
        diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        diacriticsPatternAlias = diacriticsPattern;

        // Initialize Normalizer using reflection
        try {
            // Classes are loaded through the thread's context class loader, and normalize is
            // looked up with the signature (CharSequence, Form). Only the four listed exceptions
            // are caught, so any other throwable escapes the static block and fails class
            // initialization.
            Class<?>[] argsClasses = new Class[]{CharSequence.class, Thread.currentThread().getContextClassLoader().loadClass("java.text.Normalizer$Form")};
            nfdForm = Thread.currentThread().getContextClassLoader().loadClass("java.text.Normalizer$Form")
                    .getField("NFD")
                    .get(null);
            normalizeMethod = Thread.currentThread().getContextClassLoader().loadClass("java.text.Normalizer")
                    .getMethod("normalize", argsClasses);
            normalizerAvailable = true;
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException e) {
            // No java.text.Normalizer available
            normalizerAvailable = false;
        }

        // Initialize Sun normalizer
        try {
            Class<?> sunClass = Thread.currentThread().getContextClassLoader().loadClass("sun.text.Normalizer");
            sunDecomposeMethod = sunClass.getMethod("decompose", String.class, boolean.class, int.class);
            sunNormalizerAvailable = true;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // No Sun normalizer available
            sunNormalizerAvailable = false;
        }
    }
}
