/*
 * A later record for the same id replaces the earlier time; the plain HashMap has no locking.
 */
package unnamed;

import java.util.HashMap;

/**
 * Keeps the last change time recorded for each id.
 */
public final class ChangeRecorder {
    public final HashMap<Integer, Long> times = new HashMap<>();

    public void record(int id, long timeMillis) {
        times.put(id, timeMillis);
    }
}
