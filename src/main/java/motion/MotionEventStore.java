/*
 * The PriorityQueue hands out the smallest pending id first, and the sparse array looks up each
 * event by that id.
 */
package motion;

import android.util.LongSparseArray;
import android.view.MotionEvent;

import java.util.PriorityQueue;

/**
 * Motion events kept until the framework sends them back, by id, with their ids in order.
 */
public final class MotionEventStore {
    public final PriorityQueue<Long> pendingIds = new PriorityQueue<>();
    public final LongSparseArray<MotionEvent> eventsById = new LongSparseArray<>();
}
