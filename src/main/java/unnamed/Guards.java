/*
 * checkNotNull throws a NullPointerException with no message on null and returns quietly
 * otherwise.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class Guards {
    private Guards() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
