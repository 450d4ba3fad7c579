/*
 * Each map key is a type bit, and insets combines every entry that shares a bit with the mask.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The insets of a window by type, each type one bit.
 */
public final class InsetsSnapshot {
    public final HashMap<Integer, Bounds> byType = new HashMap<>();

    /** The insets of all the types in typeMask together. */
    public Bounds insets(int typeMask) {
        // Because it starts from zero bounds, a mask of 0, or one that matches no entry, returns
        // all-zero insets.
        Bounds result = new Bounds(0, 0, 0, 0);
        for (Map.Entry<Integer, Bounds> entry : byType.entrySet()) {
            if ((entry.getKey() & typeMask) != 0) {
                result = Bounds.combine(result, entry.getValue());
            }
        }
        return result;
    }
}
