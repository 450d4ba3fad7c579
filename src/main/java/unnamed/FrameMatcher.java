/*
 * A run accepts any duration within 1000 µs of its first one, and it counts as synced after 15 of
 * them.
 */
package unnamed;

/**
 * Follows a run of frame durations that match the run's first one.
 */
public final class FrameMatcher {
    public long firstDurationUs;
    public long totalUs;
    public int count;

    public void reset() {
        count = 0;
        totalUs = 0;
    }

    public boolean matches(long durationUs) {
        return count == 0 || Math.abs(durationUs - firstDurationUs) <= 1000;
    }

    /** Adds a duration, starting a new run with it when it does not match. */
    public void add(long durationUs) {
        if (!matches(durationUs)) {
            reset();
        }
        // reset leaves firstDurationUs stale, but a count of 0 makes this add overwrite it.
        if (count == 0) {
            firstDurationUs = durationUs;
        }
        totalUs += durationUs;
        count++;
    }

    public boolean isSynced() {
        return count >= 15;
    }

    public float frameRate() {
        // Example: 15 durations totalling 500,000 µs give 30 frames per second.
        return 1e6f * count / totalUs;
    }
}
