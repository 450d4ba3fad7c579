/*
 * Receives a render queue's output: stream changes, size changes, and for each frame either a
 * render at a release time or a drop.
 */
package unnamed;

/**
 * Where a frame render queue sends its frames, size changes and stream changes.
 */
public interface ReleaseControl {
    /** A new stream starts at once; firstFrameState is the first-frame state it allows. */
    void onStreamChanged(int firstFrameState);

    void onSizeChanged(ServiceConfig size);

    /**
     * A frame that cannot be rendered is reported as a checked RenderException.
     */
    void renderFrame(long presentationTimeUs, long releaseTimeNs) throws RenderException;

    void dropFrame();
}
