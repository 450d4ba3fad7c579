/*
 * firstOrNull also gives null when the first element is itself null; take returns a subList view,
 * so it reflects later changes to the list, and a negative count throws.
 */
package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first {@code count} items, or all of them when there are fewer. */
    public static <T> List<T> take(int count, List<T> list) {
        return list.subList(0, Math.min(count, list.size()));
    }
}
