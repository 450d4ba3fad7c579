/*
 * Lets callers report the failing cause together with the VideoFormat in force at the time.
 */
package unnamed;

/**
 * A frame sink failed to render; holds the input format at the time.
 */
public final class FrameSinkException extends Exception {
    public final VideoFormat format;

    public FrameSinkException(Throwable cause, VideoFormat format) {
        super(cause);
        this.format = format;
    }
}
