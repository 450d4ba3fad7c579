/*
 * Collects the changers that follow insets animations, together with their bounds. pending counts
 * the animations still running, and finish only sets the flag, leaving the changer list unchanged.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Changers that follow insets animations, with their bounds and the animations still to end.
 */
public final class TransitionHolder {
    public final Bounds bounds;
    public final ArrayList<Changer> changers = new ArrayList<>();
    public int pending;
    public boolean finished;

    public TransitionHolder(Bounds bounds) {
        this.bounds = bounds;
    }

    public void finish() {
        finished = true;
    }
}
