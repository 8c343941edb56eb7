/*
 * String helpers; e.g. join("a", 5, "b") gives "a5b".
 */
package support;

public final class Util {
    public static String join(String before, int value, String after) {
        return before + value + after;
    }

    /** Takes a looked-up value that the caller does not use further. */
    public static void consume(Object value) {
    }
}
