/*
 * Implements a frame sink on top of a frame controller, a render clock and a timestamp queue.
 * queueInputFrame stores each frame's release callback in pendingFrames and its timestamp in the
 * input queue's ring buffer, then schedules a sink task on the executor. renderFrames passes
 * positions to the input queue. onFormatChanged queues size and stream-offset changes keyed just
 * past the last queued input. onReset and onFlush reset the clock and clear queued or scheduling
 * state. The value -9223372036854775807L marks "unset" throughout, and several operations throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoRenderer implements FrameSink {
    public final RenderControl clock;
    public Executor executor;
    public final FrameRateEstimator frameRateEstimator;
    public FrameListener listener;
    public VideoFormat format;
    public final FrameController frameController;
    public final FrameRenderQueue inputQueue;
    public SinkListener stream;
    /**
     * Release callbacks in the order frames were queued; emptied on reset.
     */
    public final ArrayDeque pendingFrames;
    public Surface surface;
    /**
     * Last base timestamp passed to onFormatChanged, compared to detect a stream change.
     */
    public long streamOffset;

    public VideoRenderer(FrameController frameController, RenderControl clock, TimeSource timeSource) {
        this.frameController = frameController;
        this.clock = clock;
        // The time source is placed on the controller before the estimator and input queue that
        // use it are built.
        frameController.timeSource = timeSource;
        this.frameRateEstimator = new FrameRateEstimator(new ControllerCallback(frameController, 10));
        this.inputQueue = new FrameRenderQueue(new Host(this, 7), frameController, clock, this.frameRateEstimator);
        this.pendingFrames = new ArrayDeque<>();
        VideoFormatBuilder builder = new VideoFormatBuilder();
        this.format = new VideoFormat(builder);
        // Starts unset, so the first onFormatChanged with a real base timestamp is treated as a
        // stream change.
        this.streamOffset = -9223372036854775807L;
        this.stream = SinkListener.NO_OP;
        // Sink tasks use this default executor until a stream listener is set, which switches them
        // to DirectExecutor.
        this.executor = SinkExecutors.DEFAULT;
        this.listener = FrameListeners.NONE;
    }

    @Override
    public final void setStreamListener(RendererListener listener) {
        this.stream = listener;
        this.executor = DirectExecutor.INSTANCE;
    }

    @Override
    public final void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setOutputSurface(Surface surface, SurfaceSize size) {
        this.surface = surface;
        this.frameController.setOutputSurface(surface);
    }

    @Override
    public final Surface getSurface() {
        Surface currentSurface = this.surface;
        // Null check: throws NullPointerException if no surface has been set or it was released.
        currentSurface.getClass();
        return currentSurface;
    }

    @Override
    public final void releaseSurface() {
        this.surface = null;
        this.frameController.setOutputSurface(null);
    }

    @Override
    public final void enableRendering() {
        FrameController controller = this.frameController;
        // Only moves the first-frame state from 0 to 1; later states are left as they are.
        if (controller.firstFrameState == 0) {
            controller.firstFrameState = 1;
        }
    }

    @Override
    public final void setSecure(boolean isSecure) {
        // Only a null check; the secure flag itself is not used.
        this.frameController.getClass();
    }

    @Override
    public final void onStarted() {
        this.clock.reset();
        this.frameController.start();
    }

    @Override
    public final void onFlush() {
        this.clock.reset();
        FrameController controller = this.frameController;
        // Flush stops the controller and scheduler and cancels any pending operation. Queued
        // timestamps are kept, unlike onReset.
        controller.started = false;
        FrameScheduler scheduler = controller.scheduler;
        scheduler.started = false;
        FrameOperation operation = scheduler.operation;
        if (operation != null) {
            operation.cancel();
        }
        scheduler.refresh();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void onDisabled() {
    }

    @Override
    public final void redraw() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean initialize(VideoFormat format) {
        return true;
    }

    @Override
    public final boolean queueInputFrame(long frameTimestamp, FrameReleaseCallback action) {
        LongQueue queue;
        int size;
        long[] timestamps;

        // The callback is queued before the timestamp, so both lists stay in the same order.
        this.pendingFrames.add(action);
        FrameRenderQueue inputController = this.inputQueue;
        queue = inputController.timestamps;
        size = queue.size;
        timestamps = queue.data;
        int capacity = timestamps.length;
        // When the ring buffer is full, the two wrapped segments are copied into a buffer of twice
        // the size. For example, capacity 16 with head 5 copies 11 entries to 0..10, then 5
        // entries to 11..15. Head becomes 0, tail 15 and mask 31.
        if (size == capacity) {
            // Grow the ring buffer by doubling its capacity
            int newCapacity = capacity + capacity;
            // Doubling past the int range gives a negative size; the frame is then refused with
            // false.
            if (newCapacity < 0) {
                Logger.reportOverflow();
                return false;
            }
            long[] newArray = new long[newCapacity];
            int offset = queue.head;
            int sizeToCopy = capacity - offset;
            System.arraycopy(timestamps, offset, newArray, 0, sizeToCopy);
            System.arraycopy(queue.data, 0, newArray, sizeToCopy, offset);
            queue.head = 0;
            queue.tail = queue.size - 1;
            queue.data = newArray;
            
            int length = newArray.length;
            // Index wrapping by mask needs a power-of-two capacity, which doubling keeps.
            queue.mask = length - 1;
            timestamps = newArray;
        }

        // Advances tail with wraparound, so tail 31 with mask 31 writes index 0.
        timestamps[queue.tail = (queue.tail + 1) & queue.mask] = frameTimestamp;
        queue.size++;

        inputController.lastInputTimestamp = frameTimestamp;
        // New input clears the end marker, so isEnded stays false until signalEndOfStream is
        // called again.
        inputController.endTimestamp = -9223372036854775807L;

        this.executor.execute(new SinkTask(this, 20));
        return true;
    }

    @Override
    public final void setVideoEffects(List effects) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setPlaybackSpeed(float fps) {
        this.frameController.setPlaybackSpeed(fps);
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        FrameScheduler scheduler = this.frameController.scheduler;
        // Setting the same mode again is a no-op; a new mode triggers update(true).
        if (scheduler.scalingMode == mode) {
            return;
        }
        scheduler.scalingMode = mode;
        scheduler.update(true);
    }

    @Override
    public final void setBufferTimestampAdjustment(long position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onReset(boolean clearBuffer) {
        // Clearing the buffer also resets the scheduler and release deadline. It caps the
        // first-frame state at 1 and clears joining.
        if (clearBuffer) {
            FrameController frameController = this.frameController;
            frameController.scheduler.reset();
            frameController.releaseDeadline = -9223372036854775807L;
            frameController.firstFrameState = Math.min(frameController.firstFrameState, 1);
            frameController.joining = false;
        }
        this.clock.reset();
        FrameRenderQueue inputController = this.inputQueue;
        LongQueue queue = inputController.timestamps;
        // Empties the ring buffer without zeroing it; tail -1 makes the next insert land at index
        // 0.
        queue.head = 0;
        queue.tail = -1;
        queue.size = 0;
        inputController.lastInputTimestamp = -9223372036854775807L;
        inputController.lastOutputTimestamp = -9223372036854775807L;
        inputController.endTimestamp = -9223372036854775807L;
        TimedValueQueue historyBuffer = inputController.streamOffsets;
        // Only the newest pending stream offset is kept, and it is applied at once as the stream
        // start; the queue ends up empty.
        if (historyBuffer.size() > 0) {
            Checks.checkState(historyBuffer.size() > 0);
            while (historyBuffer.size() > 1) {
                historyBuffer.poll();
            }
            Object lastValue = historyBuffer.poll();
            lastValue.getClass();
            inputController.streamStartTimestamp = ((Long) lastValue).longValue();
        }
        TimedValueQueue configBuffer = inputController.sizeChanges;
        // Only the newest size change survives, re-added under key 0 so it applies to the next
        // frames.
        if (configBuffer.size() > 0) {
            Checks.checkState(configBuffer.size() > 0);
            while (configBuffer.size() > 1) {
                configBuffer.poll();
            }
            Object lastConfigValue = configBuffer.poll();
            lastConfigValue.getClass();
            configBuffer.add(0L, (ServiceConfig) lastConfigValue);
        }
        this.pendingFrames.clear();
    }

    @Override
    public final void onFormatChanged(VideoFormat newFormat, long baseTimestamp, int factor, List transformedSignals) {
        FrameRenderQueue inputController;
        // Effects are not supported, so a non-empty list is rejected by checkArgument.
        Checks.checkArgument(transformedSignals.isEmpty());
        int newWidth = newFormat.width;
        int newHeight = newFormat.height;
        VideoFormat oldFormat = this.format;
        int oldWidth = oldFormat.width;
        inputController = this.inputQueue;

        if (newWidth != oldWidth || newHeight != oldFormat.height) {
            long currentTimestamp = inputController.lastInputTimestamp;
            // A size change is keyed one past the last queued input, so it applies from the next
            // frame. For example, last input 40000 gives 40001, or 0 when nothing has been queued.
            long targetTs = currentTimestamp == -9223372036854775807L ? 0L : currentTimestamp + 1L;
            ServiceConfig config = new ServiceConfig(newWidth, newHeight, 1.0f);
            inputController.sizeChanges.add(targetTs, config);
        }

        float newPar = newFormat.pixelRatio;
        // A new pixelRatio becomes the estimator's formatFrameRate, and the estimator's matchers,
        // switch flag, timestamp and count are reset before update().
        if (newPar != this.format.pixelRatio) {
            FrameRateEstimator estimator = this.frameRateEstimator;
            estimator.formatFrameRate = newPar;
            estimator.currentMatcher.reset();
            estimator.candidateMatcher.reset();
            estimator.switched = false;
            estimator.lastTimestamp = -9223372036854775807L;
            estimator.frameCount = 0;
            estimator.update();
        }
        this.format = newFormat;

        if (baseTimestamp != this.streamOffset) {
            LongQueue streamQueue = inputController.timestamps;
            // With no frames queued, the new stream starts immediately. Otherwise the offset is
            // queued one past the last input, or under a fixed very negative key if none was
            // recorded.
            if (streamQueue.size == 0) {
                inputController.releaseControl.onStreamChanged(factor);
                inputController.streamStartTimestamp = baseTimestamp;
            } else {
                TimedValueQueue timelineQueue = inputController.streamOffsets;
                long queuedInputTB = inputController.lastInputTimestamp;
                long timestamp = queuedInputTB == -9223372036854775807L ? -4611686018427387904L : queuedInputTB + 1L;
                timelineQueue.add(timestamp, Long.valueOf(baseTimestamp));
            }
            this.streamOffset = baseTimestamp;
        }
    }

    @Override
    public final void renderFrames(long timeUs, long playbackPositionUs) throws FrameSinkException {
        try {
            this.inputQueue.render(timeUs, playbackPositionUs);
        } catch (RenderException exception) {
            throw new FrameSinkException(exception, this.format);
        }
    }

    @Override
    public final boolean tryRenderFrame(boolean force) {
        return this.frameController.isReady(force);
    }

    @Override
    public final void signalEndOfStream() {
        FrameRenderQueue inputController = this.inputQueue;
        long queuedStreamTs = inputController.lastInputTimestamp;
        
        // With nothing queued, both last input and last output become Long.MIN_VALUE. endTimestamp
        // then equals lastOutputTimestamp, so isEnded reports true at once.
        if (queuedStreamTs == -9223372036854775807L) {
            queuedStreamTs = Long.MIN_VALUE;
            inputController.lastInputTimestamp = Long.MIN_VALUE;
            inputController.lastOutputTimestamp = Long.MIN_VALUE;
        }
        inputController.endTimestamp = queuedStreamTs;
    }

    @Override
    public final boolean isEnded() {
        FrameRenderQueue inputController = this.inputQueue;
        long streamEndTs = inputController.endTimestamp;
        // Ended only after signalEndOfStream has set an end timestamp and the output has reached
        // exactly that timestamp.
        return streamEndTs != -9223372036854775807L && inputController.lastOutputTimestamp == streamEndTs;
    }
}
