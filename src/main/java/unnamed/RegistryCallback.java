/*
 * A continuation over a finished LoadTask. A load error is rethrown wrapped in an
 * IllegalStateException; otherwise the task's result passes through unchanged.
 */
package unnamed;

import java.util.function.Function;

/**
 * Passes on the loaded runtime's result, or fails with the loading error.
 */
public final class RegistryCallback implements Function<LoadTask, Object> {
    public final ModelRegistry registry;
    public final int kind;

    public RegistryCallback(ModelRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Object apply(LoadTask task) {
        // A failed task completes with a null result, so the error is checked first and becomes
        // what callers see.
        if (task.exception != null) {
            throw new IllegalStateException("TFLite runtime failed to load", task.exception);
        }
        return task.result;
    }
}
