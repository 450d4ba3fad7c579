/*
 * Keeping the options beside the task lets whoever holds the entry see both the load and how it
 * was configured.
 */
package unnamed;

/**
 * A runtime initialization that is running or done, with the options it was started with.
 */
public final class InitializationEntry {
    public final LoadTask task;
    public final DelegateOptions options;

    public InitializationEntry(LoadTask task, DelegateOptions options) {
        this.task = task;
        this.options = options;
    }
}
