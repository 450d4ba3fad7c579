/*
 * Captures one load error so it can be posted and run later; run unpacks ids, whose first is the
 * window index and whose second is the MediaPeriodId, and calls onLoadError.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

/**
 * Delivers a failed load to the holder's listener.
 */
public final class LoadErrorEvent implements Runnable {
    private final LoadEventForwarder forwarder;
    private final Pair ids;
    private final LoadEventInfo info;
    private final MediaLoadData data;
    private final IOException error;
    private final boolean wasCanceled;

    public LoadErrorEvent(LoadEventForwarder forwarder, Pair ids, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
        this.forwarder = forwarder;
        this.ids = ids;
        this.info = info;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        // The listener is read from the forwarder's host when the event runs, not when it is
        // built; a null window index fails when unboxed.
        forwarder.host.listener.onLoadError((Integer) ids.first, (MediaPeriodId) ids.second, info, data, error, wasCanceled);
    }
}
