package unnamed;

/**
 * A timeline made of the timelines of several child sources.
 */
public final class ConcatenatedTimeline {
    public static final int INIT = 0;
}
