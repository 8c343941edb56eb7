/*
 * Takes the slot for a result and returns a descriptive string.
 */
package futures;

public interface ResultResolver {
    String attach(ResultSlot slot);
}
