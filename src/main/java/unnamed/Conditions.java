/*
 * require throws an IllegalArgumentException without a message on false; the class has no
 * instances.
 */
package unnamed;

/**
 * Checks of arguments.
 */
public final class Conditions {
    private Conditions() {
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
