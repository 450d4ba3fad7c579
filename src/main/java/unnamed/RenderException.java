/*
 * A checked exception that carries only a message, so callers must declare or catch it.
 */
package unnamed;

/**
 * A frame could not be rendered.
 */
public final class RenderException extends Exception {
    public RenderException(String message) {
        super(message);
    }
}
