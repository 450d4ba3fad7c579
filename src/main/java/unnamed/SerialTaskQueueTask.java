/*
 * AsyncTask that chains queued tasks: when one finishes, it starts the next pending task on the
 * shared queue's executor.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class SerialTaskQueueTask
extends AsyncTask {
    public TaskQueueState queue;
    public final Host owner;

    public SerialTaskQueueTask(Host owner) {
        this.owner = owner;
    }

    /**
     * The result string is ignored; with no queue attached nothing follows, and an empty pending
     * queue leaves current null.
     */
    public void executeNext(String result) {
        TaskQueueState queueChain = this.queue;
        if (queueChain != null) {
            queueChain.current = null;
            SerialTaskQueueTask next = queueChain.pending.poll();
            queueChain.current = next;
            if (next != null) {
                next.executeOnExecutor(queueChain.executor);
            }
        }
    }

    @Override
    public void onPostExecute(Object object) {
        this.executeNext((String)object);
    }
}
