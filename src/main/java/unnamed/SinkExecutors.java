/*
 * DEFAULT discards each Runnable without running it, so listener calls sent through it never
 * happen.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for a sink's stream listener: DEFAULT drops each call, as no listener is set.
 */
public final class SinkExecutors {
    public static final Executor DEFAULT = command -> {
    };

    private SinkExecutors() {
    }
}
