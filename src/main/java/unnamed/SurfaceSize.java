/*
 * An immutable width and height in pixels, set once at construction.
 */
package unnamed;

/**
 * The size of an output surface in pixels.
 */
public final class SurfaceSize {
    public final int width;
    public final int height;

    public SurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
