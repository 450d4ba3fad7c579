/*
 * Turns a frame's timestamp, the playback position and the speed into render, wait or drop, and
 * forwards surface, start and speed changes to its FrameScheduler. timeSource must be set before
 * decide or isReady is called, because both read its clock.
 */
package unnamed;

import android.view.Surface;

/**
 * Decides when each frame is released, from the playback position, the speed and its clock.
 */
public final class FrameController {
    public static final int RENDER = 0;
    public static final int WAIT = 1;
    public static final int DROP = 2;

    public final FrameScheduler scheduler = new FrameScheduler();
    public TimeSource timeSource;
    /** 0: the first frame waits for start, 1: it goes out at once, 2: it is out. */
    public int firstFrameState;
    public boolean started;
    public boolean joining;
    /** While joining, the clock time until which the controller counts as ready. */
    public long releaseDeadline = -9223372036854775807L;
    public float speed = 1f;

    public void setOutputSurface(Surface surface) {
        scheduler.surface = surface;
        scheduler.update(true);
        // A new surface sends a state of 2 back to 1, so its first frame goes out at once; a state
        // of 0 stays 0 and still waits for start.
        firstFrameState = Math.min(firstFrameState, 1);
    }

    public void start() {
        started = true;
        scheduler.started = true;
        scheduler.refresh();
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        scheduler.speed = speed;
        scheduler.update(false);
    }

    /** Whether playback may go on: otherwise ready with the first frame out, or joining in time. */
    public boolean isReady(boolean otherwiseReady) {
        // && binds tighter than ||, so joining alone is enough while the deadline has not passed.
        return otherwiseReady && firstFrameState == 2 || joining && timeSource.nanoTime() < releaseDeadline;
    }

    /**
     * Works out into info how early the frame is and when to release it. Once the first frame is
     * out, and while started, frames over 50 ms early wait and those over 30 ms late are dropped.
     * timeUs is the clock time at which the playback position was read.
     */
    public int decide(long timestampUs, long positionUs, long timeUs, RenderControl info) {
        long nowNs = timeSource.nanoTime();
        // Example at speed 2: timestamp 1,100,000 and position 1,000,000 give 50,000; if 10,000 µs
        // have passed since timeUs, earlyUs is 40,000 and the frame renders, while an earlyUs of
        // -35,000 would be dropped.
        info.earlyUs = (long) ((timestampUs - positionUs) / speed) - (nowNs / 1000 - timeUs);
        info.releaseTimeNs = nowNs + info.earlyUs * 1000;
        if (firstFrameState < 2) {
            if (firstFrameState == 0 && !started) {
                return WAIT;
            }
            // The first frame goes out at once however late it is, unless it is still waiting for
            // start.
            firstFrameState = 2;
            info.releaseTimeNs = nowNs;
            return RENDER;
        }
        if (!started || info.earlyUs > 50000) {
            return WAIT;
        }
        return info.earlyUs < -30000 ? DROP : RENDER;
    }
}
