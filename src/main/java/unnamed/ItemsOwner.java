/*
 * A plain, unsynchronized list that callers add to and read directly.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Owns the transition holders that insets animations drive.
 */
public final class ItemsOwner {
    public final ArrayList<TransitionHolder> items = new ArrayList<>();
}
