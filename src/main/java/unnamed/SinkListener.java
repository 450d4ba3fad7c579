/*
 * Both callbacks default to doing nothing, so NO_OP is an empty implementation and implementers
 * override only the calls they need.
 */
package unnamed;

/**
 * Told, on the sink's executor, when a frame is queued and when the output size changes.
 */
public interface SinkListener {
    SinkListener NO_OP = new SinkListener() {
    };

    default void onFrameAvailable(FrameSink sink) {
    }

    default void onSizeChanged(FrameSink sink, ServiceConfig size) {
    }
}
