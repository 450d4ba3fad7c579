/*
 * render takes queued timestamps in order, asks the FrameController about the oldest one and
 * passes the answer to the release control, and it tells the FrameRateEstimator of every frame
 * that leaves, dropped or not. Presentation times are made relative to the latest stream offset.
 */
package unnamed;

/**
 * Queued frame timestamps with the stream offsets and size changes that apply from them on.
 */
public final class FrameRenderQueue {
    public final ReleaseControl releaseControl;
    public final FrameController controller;
    public final RenderControl info;
    public final FrameRateEstimator estimator;
    public final LongQueue timestamps = new LongQueue();
    public final TimedValueQueue streamOffsets = new TimedValueQueue();
    public final TimedValueQueue sizeChanges = new TimedValueQueue();
    public long streamStartTimestamp;
    public long lastInputTimestamp = -9223372036854775807L;
    public long lastOutputTimestamp = -9223372036854775807L;
    public long endTimestamp = -9223372036854775807L;

    public FrameRenderQueue(ReleaseControl releaseControl, FrameController controller, RenderControl info,
            FrameRateEstimator estimator) {
        this.releaseControl = releaseControl;
        this.controller = controller;
        this.info = info;
        this.estimator = estimator;
    }

    /**
     * Releases or drops the queued frames, oldest first, until the controller says to wait.
     * A size change goes out with the first frame released at or after its timestamp.
     */
    public void render(long timeUs, long positionUs) throws RenderException {
        while (timestamps.size > 0) {
            long timestamp = timestamps.peek();
            Object offset = streamOffsets.pollFloor(timestamp);
            if (offset != null) {
                streamStartTimestamp = (Long) offset;
            }
            int action = controller.decide(timestamp, positionUs, timeUs, info);
            if (action == FrameController.WAIT) {
                // The frame stays queued, so the next render call decides on it again.
                return;
            }
            // With Host as the release control, each frame that leaves takes one pending callback
            // off its queue, so timestamps and callbacks must stay in step.
            timestamps.poll();
            lastOutputTimestamp = timestamp;
            estimator.onFrame(timestamp);
            if (action == FrameController.DROP) {
                releaseControl.dropFrame();
                continue;
            }
            // Only rendered frames take a size change, so a change due on a dropped frame waits
            // for the next rendered one.
            Object size = sizeChanges.pollFloor(timestamp);
            if (size != null) {
                releaseControl.onSizeChanged((ServiceConfig) size);
            }
            // Example: timestamp 5,000,000 with a stream start of 4,000,000 gives 1,000,000 µs.
            releaseControl.renderFrame(timestamp - streamStartTimestamp, info.releaseTimeNs);
        }
    }
}
