/*
 * An immutable time span that compares by value on both ends.
 */
package unnamed;

/**
 * A slow-motion span of a video, from its start to its end time.
 */
public final class SlowMotionSegment {
    public final long startTime;
    public final long endTime;

    public SlowMotionSegment(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SlowMotionSegment && ((SlowMotionSegment) obj).startTime == startTime
                && ((SlowMotionSegment) obj).endTime == endTime;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the start's hash plus the end's hash, so equal segments share a
        // hash while swapped ends usually differ: 1-2 gives 33 and 2-1 gives 63.
        return 31 * Long.hashCode(startTime) + Long.hashCode(endTime);
    }

    @Override
    public String toString() {
        // Prints the start first, exactly as stored, for example 100-250.
        return startTime + "-" + endTime;
    }
}
