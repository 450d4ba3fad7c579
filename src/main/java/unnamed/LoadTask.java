/*
 * complete stores the outcome, and flushListeners runs the waiting ContinuationListeners; a
 * listener added after completion runs at once through addListener's own flush. The lock covers
 * only the fields and the list, so listeners never run while the task is locked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * A result that comes later; its listeners run once it is complete.
 */
public final class LoadTask {
    public final List<ContinuationListener> listeners = new ArrayList<>();
    public boolean done;
    public Object result;
    public Throwable exception;

    public void complete(Object result, Throwable exception) {
        synchronized (this) {
            this.result = result;
            // A second complete overwrites the outcome, but listeners that already ran are not run
            // again.
            this.exception = exception;
            this.done = true;
        }
        flushListeners();
    }

    /** Runs, once, every listener added so far, if the task is complete. */
    public void flushListeners() {
        List<ContinuationListener> ready;
        synchronized (this) {
            if (!done) {
                return;
            }
            // Copying and then clearing under the lock gives each listener to one flush only, even
            // when two flushes race.
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ContinuationListener listener : ready) {
            listener.onComplete(this);
        }
    }

    public void addListener(Executor executor, Function<LoadTask, Object> listener) {
        synchronized (this) {
            listeners.add(new ContinuationListener(executor, listener));
        }
        flushListeners();
    }
}
