/*
 * All three values are fixed at construction; the list is stored as given and is raw-typed, so its
 * elements are unchecked.
 */
package unnamed;

import java.util.List;

/**
 * A child source held by a holder: its period ids, its uid and the holder's window index for it.
 */
public final class MediaPeriodInfo {
    public final List mediaPeriodIds;
    public final Object uid;
    public final int windowSequenceNumber;

    public MediaPeriodInfo(List mediaPeriodIds, Object uid, int windowSequenceNumber) {
        this.mediaPeriodIds = mediaPeriodIds;
        this.uid = uid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
