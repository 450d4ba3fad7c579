/*
 * Two mutable values filled in by the frame controller. reset returns both to the start value they
 * hold at construction.
 */
package unnamed;

/**
 * How early the current frame is and when it is to be released, as the controller works them out.
 */
public final class RenderControl {
    public long earlyUs = -9223372036854775807L;
    public long releaseTimeNs = -9223372036854775807L;

    public void reset() {
        earlyUs = -9223372036854775807L;
        releaseTimeNs = -9223372036854775807L;
    }
}
