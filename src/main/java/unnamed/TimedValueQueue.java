/*
 * Two deques kept in step, one timestamp per value; add and poll always touch both so the pairs
 * stay aligned.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Values queued under increasing timestamps.
 */
public final class TimedValueQueue {
    private final ArrayDeque<Long> timestamps = new ArrayDeque<>();
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public void add(long timestamp, Object value) {
        timestamps.add(timestamp);
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public Object poll() {
        timestamps.poll();
        return values.poll();
    }

    /** Removes the values queued at or before the timestamp and returns the last of them, or null. */
    public Object pollFloor(long timestamp) {
        Object value = null;
        // Stops at the first later timestamp. With timestamps 10, 20 and 30 and a call at 25, it
        // removes 10 and 20, returns the value queued at 20 and leaves 30. This relies on
        // timestamps being added in increasing order.
        while (!timestamps.isEmpty() && timestamps.peek() <= timestamp) {
            value = poll();
        }
        return value;
    }
}
