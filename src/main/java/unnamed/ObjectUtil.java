/*
 * Compares two objects even when either is null: two nulls are equal, one null is not, and
 * otherwise first.equals(second) decides.
 */
package unnamed;

import java.util.Objects;

/** Object helpers. */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
