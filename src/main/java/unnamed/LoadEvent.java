/*
 * Captures a finished load so it can be posted and run later; run reads the forwarder's host
 * listener at that moment and unpacks ids into the window index and the MediaPeriodId.
 */
package unnamed;

import android.util.Pair;

/**
 * Delivers a canceled (kind 0) or completed (kind 1) load to the holder's listener.
 */
public final class LoadEvent implements Runnable {
    private final LoadEventForwarder forwarder;
    private final Pair ids;
    private final LoadEventInfo info;
    private final MediaLoadData data;
    public final int kind;

    public LoadEvent(LoadEventForwarder forwarder, Pair ids, LoadEventInfo info, MediaLoadData data, int kind) {
        this.forwarder = forwarder;
        this.ids = ids;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoadEventListener listener = forwarder.host.listener;
        // Only 0 means canceled; every other kind, not just 1, reports completion.
        if (kind == 0) {
            listener.onLoadCanceled((Integer) ids.first, (MediaPeriodId) ids.second, info, data);
        } else {
            listener.onLoadCompleted((Integer) ids.first, (MediaPeriodId) ids.second, info, data);
        }
    }
}
