/*
 * Use NONE instead of null where a listener is needed but nothing should react.
 */
package unnamed;

/**
 * Frame listeners: NONE ignores every frame.
 */
public final class FrameListeners {
    public static final FrameListener NONE = (presentationTimeUs, releaseTimeNs) -> {
    };

    private FrameListeners() {
    }
}
