/*
 * As a ReleaseControl it casts first to a VideoRenderer and routes each call to it, so first must
 * hold one; kind and second are only kept.
 */
package unnamed;

/**
 * Holds the values that the parts built around it share.
 */
public class Host implements ReleaseControl {
    public Object first;
    public Object second;
    public Object renderer;
    public final int kind;

    public Host(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    public Host(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.kind = 0;
    }

    /** Kind 7: the VideoRenderer in first takes the frames of its FrameRenderQueue. */
    @Override
    public void onStreamChanged(int firstFrameState) {
        FrameController controller = ((VideoRenderer) first).frameController;
        // min only lowers the state: a renderer at 2 that is told 0 waits for start again before
        // its next first frame.
        controller.firstFrameState = Math.min(controller.firstFrameState, firstFrameState);
    }

    @Override
    public void onSizeChanged(ServiceConfig size) {
        VideoRenderer renderer = (VideoRenderer) first;
        // The size change reaches the stream listener on the renderer's executor, not on the
        // calling thread.
        renderer.executor.execute(() -> renderer.stream.onSizeChanged(renderer, size));
    }

    @Override
    public void renderFrame(long presentationTimeUs, long releaseTimeNs) throws RenderException {
        VideoRenderer renderer = (VideoRenderer) first;
        // The listener hears of the frame before it is released, and the oldest pending callback
        // is the one released, so callbacks must be queued in frame order.
        renderer.listener.onFrame(presentationTimeUs, releaseTimeNs);
        ((FrameReleaseCallback) renderer.pendingFrames.remove()).release(releaseTimeNs);
    }

    @Override
    public void dropFrame() {
        ((FrameReleaseCallback) ((VideoRenderer) first).pendingFrames.remove()).drop();
    }
}
