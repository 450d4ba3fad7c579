/*
 * Captures a started load, with its retry count, so it can be posted and run later; run unpacks
 * ids into the window index and the MediaPeriodId and calls onLoadStarted on the host's listener,
 * read at that moment.
 */
package unnamed;

import android.util.Pair;

/**
 * Delivers a started load to the holder's listener.
 */
public final class LoadStartedEvent implements Runnable {
    private final LoadEventForwarder forwarder;
    private final Pair ids;
    private final LoadEventInfo info;
    private final MediaLoadData data;
    private final int retryCount;

    public LoadStartedEvent(LoadEventForwarder forwarder, Pair ids, LoadEventInfo info, MediaLoadData data, int retryCount) {
        this.forwarder = forwarder;
        this.ids = ids;
        this.info = info;
        this.data = data;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        forwarder.host.listener.onLoadStarted((Integer) ids.first, (MediaPeriodId) ids.second, info, data, retryCount);
    }
}
