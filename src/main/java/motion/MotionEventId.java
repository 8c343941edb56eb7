/*
 * Wraps a motion event's long id in a final field.
 */
package motion;

public final class MotionEventId {
    public final long id;

    public MotionEventId(long id) {
        this.id = id;
    }
}
