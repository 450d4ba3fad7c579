/*
 * Implementations get the presentation time in µs and the release time in ns.
 */
package unnamed;

/**
 * Told of each frame just before it is released.
 */
public interface FrameListener {
    void onFrame(long presentationTimeUs, long releaseTimeNs);
}
