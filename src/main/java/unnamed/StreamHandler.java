/*
 * Takes an opened stream, typed as Object, and returns a finished ResultFuture or throws
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** Turns an opened stream into a result. */
public interface StreamHandler {
    ResultFuture apply(Object stream) throws IOException;
}
