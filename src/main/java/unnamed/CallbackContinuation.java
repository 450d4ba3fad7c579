/*
 * Bridges a finished LoadTask to a CallbackWrapper, as the continuation a ContinuationListener
 * applies.
 */
package unnamed;

import android.util.Log;

import java.util.function.Function;

/**
 * Hands the result of a successful task to its callback; a failure is logged.
 */
public final class CallbackContinuation implements Function<LoadTask, Object> {
    public final CallbackWrapper callback;
    public final int kind;

    public CallbackContinuation(CallbackWrapper callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object apply(LoadTask task) {
        // An exception takes precedence over any result; the callback doesn't run then.
        if (task.exception != null) {
            Log.e("EyebrowClassifier", "TFLite initialization failed", task.exception);
        } else {
            callback.invoke(task.result);
        }
        // Always null, so a target task chained after this completes with null.
        return null;
    }
}
