/*
 * Runs after a load finishes. On failure it removes the registry's key from the shared
 * initializations, so the next request under that key loads again; on success it leaves the entry
 * alone.
 */
package unnamed;

import java.util.function.Function;

/**
 * Forgets a failed initialization, so that the next one starts again.
 */
public final class RegistryListener implements Function<LoadTask, Object> {
    public final ModelRegistry registry;
    public final int kind;

    public RegistryListener(ModelRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Object apply(LoadTask task) {
        if (task.exception != null) {
            // Locks the same map object that other code locking ModelRegistry.initializations
            // uses, so this removal cannot interleave with theirs.
            synchronized (ModelRegistry.initializations) {
                ModelRegistry.initializations.remove(registry.key);
            }
        }
        return null;
    }
}
