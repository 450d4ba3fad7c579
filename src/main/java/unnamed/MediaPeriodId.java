/*
 * The fields are final, so copyWithPeriodUid returns a new id with the given uid and the same
 * window sequence number and leaves this one unchanged.
 */
package unnamed;

/**
 * Identifies a media period by its period uid and window sequence number.
 */
public final class MediaPeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
        return new MediaPeriodId(newPeriodUid, windowSequenceNumber);
    }
}
