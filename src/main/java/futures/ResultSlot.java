package futures;

/**
 * The slot that a future chain's result is completed through.
 */
public class ResultSlot {
}
