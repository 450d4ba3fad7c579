/*
 * Scans the array in order with Objects.equals, so a null element matches a null search; an empty
 * array gives false.
 */
package unnamed;

import java.util.Objects;

/**
 * Array look-ups.
 */
public final class ArrayUtilsKt {
    public static boolean contains(Object element, Object[] array) {
        for (Object item : array) {
            if (Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }
}
