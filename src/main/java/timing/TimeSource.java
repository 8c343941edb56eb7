/*
 * Gives the current time as a long.
 */
package timing;

public interface TimeSource {
    long now();
}
