/*
 * Four pixel insets with a per-edge maximum merge.
 */
package unnamed;

/**
 * Insets at the four edges, in pixels.
 */
public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The larger inset of a and b at each edge. */
    public static Bounds combine(Bounds a, Bounds b) {
        // Example: a = (0, 24, 0, 0) and b = (0, 0, 0, 48) give (0, 24, 0, 48), so each edge keeps
        // the larger inset.
        return new Bounds(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }
}
