/*
 * immediate wraps a value in a ResultFuture that is already complete.
 */
package unnamed;

/** Makes finished results. */
public final class TaskUtil {
    private TaskUtil() {
    }

    public static ResultFuture immediate(Object result) {
        return new ResultFuture(result);
    }
}
