/*
 * Forwards consume to Util and joins text with +, so a null String value appears as "null".
 */
package util;

import support.Util;

public final class Helpers {
    public static void consume(Object value) {
        Util.consume(value);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatString(String text, String value) {
        return text + value;
    }
}
