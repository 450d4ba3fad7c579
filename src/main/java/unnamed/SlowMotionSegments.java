/*
 * Holds a list of slow-motion segments as a metadata entry and checks at construction that no
 * segment starts before the previous one ends. Equality, hash code and text form all delegate to
 * the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
    public final ArrayList segments;
    public SlowMotionSegments(ArrayList segments) {
        this.segments = segments;
        boolean overlapping = false;
        if (!segments.isEmpty()) {
            // Only neighbouring pairs are compared, so the check assumes the list is ordered by
            // start time. For segments [0,100] and [50,200], 50 < 100 marks them as overlapping. A
            // segment starting exactly at 100 is allowed. An empty or one-element list always
            // passes.
            long previousEnd = ((SlowMotionSegment) segments.get(0)).endTime;
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTime < previousEnd) {
                    overlapping = true;
                    break;
                }
                previousEnd = ((SlowMotionSegment) segments.get(i)).endTime;
            }
        }
        Conditions.require(!overlapping);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionSegments.class != obj.getClass()) {
            return false;
        }
        SlowMotionSegments slowMotionData = (SlowMotionSegments) obj;
        return this.segments.equals(slowMotionData.segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=".concat(this.segments.toString());
    }
}
