package unnamed;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class SerialTaskQueueTask
extends AsyncTask {
    public TaskQueueState queue;
    public final Host owner;

    public SerialTaskQueueTask(Host owner) {
        this.owner = owner;
    }

    /**
     * Clears current, then starts the next pending task. current ends null when nothing is
     * pending.
     */
    public void executeNext(String string) {
        TaskQueueState queueChain = this.queue;
        if (queueChain != null) {
            queueChain.current = null;
            SerialTaskQueueTask taskQueue = (SerialTaskQueueTask)((ArrayDeque)queueChain.pending).poll();
            queueChain.current = taskQueue;
            if (taskQueue != null) {
                taskQueue.executeOnExecutor((ThreadPoolExecutor)queueChain.executor);
            }
        }
    }

    /**
     * The next task starts only after this one finishes, so queued tasks run one at a time. The
     * result must be a String or null.
     */
    @Override
    public void onPostExecute(Object object) {
        this.executeNext((String)((String)object));
    }
}
