/*
 * The camera states used here: opened, then configured.
 */
package camera;

public enum InternalState {
    OPENED,
    CONFIGURED
}
