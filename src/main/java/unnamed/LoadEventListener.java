/*
 * Each callback names its target by window index and MediaPeriodId; LoadStartedEvent, LoadEvent
 * and LoadErrorEvent make these calls from the values they captured.
 */
package unnamed;

import java.io.IOException;

/**
 * Receives the load events of a media source's periods, each with its window index.
 */
public interface LoadEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, int retryCount);

    void onLoadCompleted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);

    void onLoadCanceled(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);

    void onLoadError(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled);

    /**
     * Unlike the other callbacks, it gets no LoadEventInfo, only the load data.
     */
    void onUpstreamDiscarded(int windowIndex, MediaPeriodId id, MediaLoadData data);
}
