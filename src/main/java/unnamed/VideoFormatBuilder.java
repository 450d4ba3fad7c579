/*
 * Mutable fields with start values; pixelRatio starts at 1, square pixels.
 */
package unnamed;

/**
 * The values of a VideoFormat to be built; width and height are -1 when unknown.
 */
public final class VideoFormatBuilder {
    public int width = -1;
    public int height = -1;
    public float pixelRatio = 1f;
}
