/*
 * Flags that a priority's Config carries in its set.
 */
package scheduling;

public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
