/*
 * Shared state of a queue that runs one task at a time. current is the task running, pending holds
 * waiting tasks in arrival order, and executor runs them.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A queue of tasks run one at a time on an executor: the running one and those waiting.
 */
public final class TaskQueueState {
    public SerialTaskQueueTask current;
    public final ArrayDeque<SerialTaskQueueTask> pending = new ArrayDeque<>();
    public final ThreadPoolExecutor executor;

    public TaskQueueState(ThreadPoolExecutor executor) {
        this.executor = executor;
    }
}
