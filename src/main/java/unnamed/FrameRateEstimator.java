/*
 * Keeps two FrameMatchers: the current run, which gives the rate, and a candidate built from
 * durations that break it. Every timestamp goes through onFrame in order, and after each one a
 * rate is reported.
 */
package unnamed;

/**
 * Estimates the content frame rate from frame timestamps and hands it to its callback.
 */
public final class FrameRateEstimator {
    public final ControllerCallback callback;
    public FrameMatcher currentMatcher = new FrameMatcher();
    public FrameMatcher candidateMatcher = new FrameMatcher();
    /** The rate the format gives, used until the frames show a steady one; -1 when unknown. */
    public float formatFrameRate = -1f;
    /** Whether a steady rate replaced an earlier one. */
    public boolean switched;
    public long lastTimestamp = -9223372036854775807L;
    public int frameCount;

    public FrameRateEstimator(ControllerCallback callback) {
        this.callback = callback;
    }

    /**
     * Durations that break the current steady run go to the candidate, which takes over once it
     * is steady itself.
     */
    public void onFrame(long timestampUs) {
        // The first frame only sets lastTimestamp, because a duration needs two timestamps.
        if (frameCount++ > 0) {
            long duration = timestampUs - lastTimestamp;
            if (!currentMatcher.isSynced() || currentMatcher.matches(duration)) {
                currentMatcher.add(duration);
                // A duration that fits the current run clears any candidate run, so a switch needs
                // 15 non-fitting durations in a row.
                candidateMatcher.reset();
            } else {
                candidateMatcher.add(duration);
                if (candidateMatcher.isSynced()) {
                    // Example: steady 33,333 µs frames, then 40,000 µs ones; after 15 of the new
                    // ones the candidate becomes current and 25 fps is reported, and the old
                    // matcher is reset and reused as the candidate.
                    FrameMatcher previous = currentMatcher;
                    currentMatcher = candidateMatcher;
                    candidateMatcher = previous;
                    previous.reset();
                    switched = true;
                }
            }
        }
        lastTimestamp = timestampUs;
        update();
    }

    public void update() {
        callback.onFrameRate(currentMatcher.isSynced() ? currentMatcher.frameRate() : formatFrameRate);
    }
}
