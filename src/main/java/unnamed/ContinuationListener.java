/*
 * Chains task completion: onComplete schedules the continuation on the executor, so with
 * DirectExecutor it runs on the thread that calls onComplete. A continuation failure goes to the
 * target task rather than to that caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * On its executor, hands a completed task to a continuation and completes the target task, if
 * any, with what the continuation returns or throws.
 */
public final class ContinuationListener {
    public final Executor executor;
    public final Function<LoadTask, Object> continuation;
    public final LoadTask target;

    public ContinuationListener(Executor executor, Function<LoadTask, Object> continuation, LoadTask target) {
        this.executor = executor;
        this.continuation = continuation;
        this.target = target;
    }

    public ContinuationListener(Executor executor, Function<LoadTask, Object> continuation) {
        this(executor, continuation, null);
    }

    public void onComplete(LoadTask task) {
        executor.execute(() -> {
            Object value;
            // Only RuntimeException is caught and handed to target as a failure; an Error escapes
            // to the executor.
            try {
                value = continuation.apply(task);
            } catch (RuntimeException e) {
                // With no target, the outcome, value or exception, is dropped.
                if (target != null) {
                    target.complete(null, e);
                }
                return;
            }
            if (target != null) {
                target.complete(value, null);
            }
        });
    }
}
