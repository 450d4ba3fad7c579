/*
 * A Runnable that casts first to VideoRenderer and tells that renderer's stream listener a frame
 * is available. If first holds another type, run fails with ClassCastException.
 */
package unnamed;

/**
 * Tells the stream listener of the VideoRenderer in first that a frame is queued (kind 20).
 */
public final class SinkTask implements Runnable {
    public final Object first;
    public final int kind;

    public SinkTask(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoRenderer renderer = (VideoRenderer) first;
        renderer.stream.onFrameAvailable(renderer);
    }
}
