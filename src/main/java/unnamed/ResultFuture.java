/*
 * Wraps a value that is already known; nothing here waits or completes later.
 */
package unnamed;

/** A result that is already there. */
public final class ResultFuture {
    public final Object result;

    public ResultFuture(Object result) {
        this.result = result;
    }
}
