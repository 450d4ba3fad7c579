/*
 * Used once per frame: release shows the frame at the given time, and drop discards it.
 */
package unnamed;

/**
 * Releases one queued frame at its release time, or drops it.
 */
public interface FrameReleaseCallback {
    void release(long releaseTimeNs) throws RenderException;

    void drop();
}
