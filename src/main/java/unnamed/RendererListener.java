package unnamed;

/**
 * A stream listener that a caller sets on a sink; its calls run on the calling thread.
 */
public interface RendererListener extends SinkListener {
}
