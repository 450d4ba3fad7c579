/*
 * concat copies into a new ArrayList, so neither input is changed; an empty input adds nothing,
 * and a null one throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** List helpers. */
public final class ListUtil {
    private ListUtil() {
    }

    /** A new list of first's items followed by second's. */
    public static <T> List<T> concat(List<T> first, List<T> second) {
        List<T> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
