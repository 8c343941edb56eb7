/*
 * require throws IllegalStateException with the message when the condition is false.
 */
package checks;

public final class Conditions {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
