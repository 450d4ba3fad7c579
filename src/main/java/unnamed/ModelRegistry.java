/*
 * initializations is static: one HashMap keyed by RegistryKey serves every registry and has no
 * locking of its own. loader refers to the registry itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Loads a model runtime on its executor; the initializations of all registries are kept by key.
 */
public abstract class ModelRegistry {
    public static final Map<RegistryKey, InitializationEntry> initializations = new HashMap<>();

    public final RegistryKey key;
    public final Executor executor;
    public final ModelRegistry loader = this;

    protected ModelRegistry(RegistryKey key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    /** Starts loading the runtime; the task completes when it is loaded or has failed. */
    public abstract LoadTask load(DelegateOptions options);
}
