/*
 * cause must not be null, since the close failure is added to it; catching Throwable attaches even
 * errors.
 */
package unnamed;

import java.io.Closeable;

/** Closing on a failure path. */
public final class IoUtil {
    private IoUtil() {
    }

    /** Closes closeable; a failure to close is added to the pending cause instead of hiding it. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
