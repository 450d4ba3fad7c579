/*
 * update works out the rate and refreshes the surface only when the rate changed or when forced,
 * as a new surface needs; refresh does nothing below API 31 or without a surface.
 */
package unnamed;

import android.os.Build;
import android.view.Surface;

/**
 * Gives the output surface the content frame rate times the playback speed while started.
 */
public final class FrameScheduler {
    public boolean started;
    public FrameOperation operation;
    /** The surface's frame rate change strategy. */
    public int scalingMode;
    public Surface surface;
    public float frameRate = -1f;
    public float speed = 1f;
    public float surfaceFrameRate;

    public void update(boolean force) {
        // Example: 30 fps at speed 1.5 gives 45; an unknown rate (-1) gives 0.
        float rate = frameRate > 0 ? frameRate * speed : 0f;
        if (force || rate != surfaceFrameRate) {
            surfaceFrameRate = rate;
            refresh();
        }
    }

    /** Sets the surface's frame rate, or clears it when stopped. */
    public void refresh() {
        if (surface != null && Build.VERSION.SDK_INT >= 31) {
            // While stopped it passes 0, which clears the surface's frame rate; scalingMode goes
            // in as the change strategy.
            surface.setFrameRate(started ? surfaceFrameRate : 0f, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE, scalingMode);
        }
    }

    /** Forgets the frame rate until the estimator gives one again. */
    public void reset() {
        frameRate = -1f;
        update(false);
    }
}
