/*
 * An immutable width, height and pixel ratio. ReleaseControl.onSizeChanged and
 * SinkListener.onSizeChanged receive one when the size changes.
 */
package unnamed;

/**
 * A video size: width and height in pixels and the pixel aspect ratio.
 */
public final class ServiceConfig {
    public final int width;
    public final int height;
    public final float pixelRatio;

    public ServiceConfig(int width, int height, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.pixelRatio = pixelRatio;
    }
}
