/*
 * A Runnable that unpacks a pair, its first element as an Integer and its second as a
 * MediaPeriodId, and passes both with the load data to the host's listener.
 */
package unnamed;

import android.util.Pair;

/**
 * Delivers discarded upstream data to the holder's listener (kind 18).
 */
public final class UpstreamDiscardedEvent implements Runnable {
    public final int kind;
    private final LoadEventForwarder forwarder;
    private final Pair ids;
    private final MediaLoadData data;

    public UpstreamDiscardedEvent(int kind, LoadEventForwarder forwarder, Pair ids, MediaLoadData data) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.ids = ids;
        this.data = data;
    }

    @Override
    public void run() {
        // Pairs holding other types fail here with ClassCastException.
        forwarder.host.listener.onUpstreamDiscarded((Integer) ids.first, (MediaPeriodId) ids.second, data);
    }
}
