/*
 * Receives load callbacks for a child source and re-posts each one through the host's poster,
 * after rewriting the period id into the outer window's terms. translateId does the rewrite, and
 * every callback drops its event when that returns null. The incoming windowIndex is never
 * forwarded; the window sequence number held in windowInfo takes its place.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class LoadEventForwarder
implements LoadEventListener,
EventListener {
    public final EventHost host;
    public final MediaPeriodInfo windowInfo;

    public LoadEventForwarder(EventHost host, MediaPeriodInfo windowInfo) {
        this.host = host;
        this.windowInfo = windowInfo;
    }

    // Returns null when the id is not one of this holder's periods; a null id maps to a null period id.
    public final Pair translateId(MediaPeriodId mediaPeriodId) {
        MediaPeriodInfo mediaPeriodInfo = this.windowInfo;
        MediaPeriodId translatedId = null;
        if (mediaPeriodId != null) {
            int n = 0;
            while (n < mediaPeriodInfo.mediaPeriodIds.size()) {
                MediaPeriodId candidate = (MediaPeriodId)mediaPeriodInfo.mediaPeriodIds.get(n);
                // Periods are matched on window sequence number only; the copy's period uid
                // becomes a Pair of the holder's uid and the original uid, which keeps it distinct
                // from the same period seen through other holders.
                if (candidate.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    translatedId = mediaPeriodId.copyWithPeriodUid(Pair.create(mediaPeriodInfo.uid, mediaPeriodId.periodUid));
                    break;
                }
                ++n;
            }
            if (translatedId == null) {
                return null;
            }
        }
        // A null input skips the search, so a null period id is still forwarded, paired with the
        // holder's window sequence number.
        return Pair.create(mediaPeriodInfo.windowSequenceNumber, translatedId);
    }

    /**
     * LoadEvent kind 0 marks a cancel and kind 1 a completion; both carry the same load info and
     * media data.
     */
    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair pair = this.translateId(mediaPeriodId);
        if (pair != null) {
            ((EventPoster)this.host.poster).post(new LoadEvent(this, pair, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair pair = this.translateId(mediaPeriodId);
        if (pair != null) {
            ((EventPoster)this.host.poster).post(new LoadEvent(this, pair, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * The exception and the wasCanceled flag go into the posted event unchanged.
     */
    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        Pair pair = this.translateId(mediaPeriodId);
        if (pair != null) {
            ((EventPoster)this.host.poster).post(new LoadErrorEvent(this, pair, loadEventInfo, mediaLoadData, exception, wasCanceled));
        }
    }

    /**
     * retryCount is passed through so the listener can tell a first attempt from a retry.
     */
    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        Pair pair = this.translateId(mediaPeriodId);
        if (pair != null) {
            ((EventPoster)this.host.poster).post(new LoadStartedEvent(this, pair, loadEventInfo, mediaLoadData, retryCount));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair pair = this.translateId(mediaPeriodId);
        if (pair != null) {
            ((EventPoster)this.host.poster).post(new UpstreamDiscardedEvent(18, this, pair, mediaLoadData));
        }
    }
}
