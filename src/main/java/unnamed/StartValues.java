/*
 * Pairs the upper and lower Bounds that TransitionListenerBase.onStart receives and returns.
 */
package unnamed;

/**
 * The bounds an animation moves between.
 */
public final class StartValues {
    public final Bounds upper;
    public final Bounds lower;

    public StartValues(Bounds upper, Bounds lower) {
        this.upper = upper;
        this.lower = lower;
    }
}
