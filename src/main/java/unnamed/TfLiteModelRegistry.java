/*
 * Keys the registry by the application's package name, so registries in one application share an
 * initialization. load runs the runtime lookup on the executor and completes the task with the
 * runtime version or the error.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import org.tensorflow.lite.TensorFlowLite;

/**
 * Loads the TFLite interpreter runtime of the application; the task's result is its version.
 */
public final class TfLiteModelRegistry extends ModelRegistry {
    public TfLiteModelRegistry(Context context, ExecutorService loaderService) {
        super(new RegistryKey(context.getPackageName()), loaderService);
    }

    @Override
    public LoadTask load(DelegateOptions options) {
        LoadTask task = new LoadTask();
        // load returns at once; the task completes later on an executor thread.
        executor.execute(() -> {
            try {
                task.complete(TensorFlowLite.runtimeVersion(), null);
            } catch (RuntimeException | LinkageError e) {
                task.complete(null, e);
            }
        });
        return task;
    }
}
