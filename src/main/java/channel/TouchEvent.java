/*
 * Carries a touch's fields without checks; times are kept as Number and the pointer data as
 * untyped Objects, so readers must cast or convert them.
 */
package channel;

/**
 * A touch as the framework sends it: per pointer, nine coordinate doubles and an id and tool type.
 */
public final class TouchEvent {
    public int viewId;
    public Number downTime;
    public Number eventTime;
    public int action;
    public int pointerCount;
    public Object rawPointerProperties;
    public Object rawPointerCoords;
    public int metaState;
    public int buttonState;
    public float xPrecision;
    public float yPrecision;
    public int deviceId;
    public int edgeFlags;
    public int source;
    public int flags;
    public long motionEventId;
}
