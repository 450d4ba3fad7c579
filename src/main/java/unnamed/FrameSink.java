/*
 * Callers set the output surface and listeners, initialize the sink with a VideoFormat, queue each
 * decoded frame's timestamp with a FrameReleaseCallback, and call renderFrames with the clock time
 * and playback position. A failed render throws FrameSinkException.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

/**
 * Takes decoded video frames with their timestamps and releases them to an output surface.
 */
public interface FrameSink {
    void setStreamListener(RendererListener listener);

    void setFrameListener(FrameListener listener);

    void setOutputSurface(Surface surface, SurfaceSize size);

    Surface getSurface();

    void releaseSurface();

    void enableRendering();

    void setSecure(boolean isSecure);

    void onStarted();

    void onFlush();

    boolean isInitialized();

    void onDisabled();

    void redraw();

    boolean initialize(VideoFormat format);

    /**
     * The action is the frame's FrameReleaseCallback, which releases or drops the frame when its
     * time comes.
     */
    boolean queueInputFrame(long frameTimestamp, FrameReleaseCallback action);

    void setVideoEffects(List effects);

    void setPlaybackSpeed(float fps);

    void setVideoScalingMode(int mode);

    void setBufferTimestampAdjustment(long position);

    void onReset(boolean clearBuffer);

    void onFormatChanged(VideoFormat newFormat, long baseTimestamp, int factor, List transformedSignals);

    void renderFrames(long timeUs, long playbackPositionUs) throws FrameSinkException;

    boolean tryRenderFrame(boolean force);

    void signalEndOfStream();

    boolean isEnded();
}
