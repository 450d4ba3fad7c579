/*
 * Copies width, height and pixel ratio out of a builder at construction, so later builder changes
 * do not reach the built format.
 */
package unnamed;

/**
 * The format of a video stream: its width, height and pixel ratio.
 */
public final class VideoFormat {
    public final int width;
    public final int height;
    public final float pixelRatio;

    public VideoFormat(VideoFormatBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.pixelRatio = builder.pixelRatio;
    }
}
