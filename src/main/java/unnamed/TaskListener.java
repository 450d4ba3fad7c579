/*
 * A completion hook for a LoadTask. It logs under the EyebrowClassifier tag, picks the message by
 * whether the task holds an exception, and returns null.
 */
package unnamed;

import android.util.Log;

import java.util.function.Function;

/**
 * Logs how the runtime's initialization ended.
 */
public final class TaskListener implements Function<LoadTask, Object> {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(LoadTask task) {
        Log.d("EyebrowClassifier", task.exception == null ? "TFLite initialized" : "TFLite not initialized");
        return null;
    }
}
