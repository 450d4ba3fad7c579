/*
 * Checks how VideoRenderer handles queued frames against the render position. Frames near the
 * position are released with a release time, and frames left behind are dropped. Size changes
 * reach the stream listener, end of stream waits for an empty queue, and a failed release surfaces
 * as FrameSinkException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.ImageFormat;
import android.media.ImageReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {
    private final List<String> log = new ArrayList<>();
    private int available;
    /**
     * The clock always reads 0, so logged release times follow from timestamps and render
     * positions alone.
     */
    private final VideoRenderer sink = new VideoRenderer(new FrameController(), new RenderControl(), () -> 0L);

    private void start() {
        sink.setStreamListener(new RendererListener() {
            @Override
            public void onFrameAvailable(FrameSink s) {
                available++;
            }

            @Override
            public void onSizeChanged(FrameSink s, ServiceConfig size) {
                log.add("size " + size.width);
            }
        });
        sink.setFrameListener((presentationUs, releaseNs) -> log.add("at " + presentationUs));
        sink.enableRendering();
        sink.onStarted();
    }

    private void queue(long... timestamps) {
        for (long t : timestamps) {
            sink.queueInputFrame(t, new FrameReleaseCallback() {
                @Override
                public void release(long releaseTimeNs) throws RenderException {
                    if (t < 0) {
                        throw new RenderException("failed");
                    }
                    log.add("release " + t + "@" + releaseTimeNs);
                }

                @Override
                public void drop() {
                    log.add("drop " + t);
                }
            });
        }
    }

    private VideoFormat format(int width, long offset) {
        VideoFormatBuilder builder = new VideoFormatBuilder();
        builder.width = width;
        builder.height = width;
        VideoFormat format = new VideoFormat(builder);
        sink.onFormatChanged(format, offset, 1, Collections.emptyList());
        return format;
    }

    @Test
    public void releasesFramesInOrderAsPlaybackAdvances() throws Exception {
        sink.setOutputSurface(ImageReader.newInstance(4, 4, ImageFormat.PRIVATE, 1).getSurface(), new SurfaceSize(640, 640));
        start();
        format(640, 1000);
        queue(1000, 101000, 201000);
        format(320, 1000);
        queue(301000);
        // At 0 the first frame goes out with release time 0, reported together with the 640
        // format.
        sink.renderFrames(0, 0);
        // At 80000, frame 101000 is released 101000 − 80000 = 21000 µs ahead, logged as 21000000
        // ns, while 201000 is too far ahead and waits.
        sink.renderFrames(0, 80000);
        // At 250000, frame 201000 is 49000 µs behind and is dropped, while 301000 is still 51000
        // µs ahead and stays queued.
        sink.renderFrames(0, 250000);
        sink.signalEndOfStream();
        assertFalse(sink.isEnded());
        sink.renderFrames(0, 300000);
        assertTrue(sink.isEnded());
        // One call per frame queued, the dropped one included.
        assertEquals(4, available);
        assertEquals(Arrays.asList("size 640", "at 0", "release 1000@0", "at 100000", "release 101000@21000000",
                "drop 201000", "size 320", "at 300000", "release 301000@1000000"), log);
    }

    @Test
    public void fullRingDoublesKeepingOrder() throws Exception {
        start();
        List<String> expected = new ArrayList<>();
        for (int t = 0; t < 30; t++) {
            queue(t);
            expected.add("release " + t);
            // Twenty frames wait between the two render calls, and all must come out in queue
            // order.
            if (t == 9 || t == 29) {
                sink.renderFrames(0, t);
            }
        }
        // Only release order is compared: presentation lines and release times are stripped, and
        // no frame may be dropped even when it is behind the position.
        log.removeIf(s -> s.startsWith("at"));
        log.replaceAll(s -> s.split("@")[0]);
        assertEquals(expected, log);
    }

    @Test
    public void resetKeepsLastOffsetAndSizeAndEndsWithNothingQueued() throws Exception {
        start();
        format(640, 500);
        queue(1000);
        format(320, 700);
        format(160, 900);
        // Reset discards the queued frame 1000, which is neither released nor dropped, so the sink
        // ends at once.
        sink.onReset(true);
        sink.signalEndOfStream();
        assertTrue(sink.isEnded());
        queue(2000);
        assertFalse(sink.isEnded());
        sink.renderFrames(0, 2000);
        // The last format's offset 900 and width 160 survive reset: 2000 − 900 gives presentation
        // time 1100, and 2000 − 2000 gives release time 0.
        assertEquals(Arrays.asList("size 160", "at 1100", "release 2000@0"), log);
    }

    @Test
    public void renderFailureCarriesFormat() {
        start();
        VideoFormat format = format(640, 0);
        queue(-1);
        try {
            sink.renderFrames(0, 0);
            fail();
        } catch (FrameSinkException e) {
            assertSame(format, e.format);
        }
    }
}
