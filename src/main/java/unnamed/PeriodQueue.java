/*
 * Two mutable ids, typed as Object: one for the period being played and one for the period being
 * read.
 */
package unnamed;

/**
 * The ids of the periods being played and being read.
 */
public final class PeriodQueue {
    public Object playingPeriodId;
    public Object readingPeriodId;
}
