/*
 * Background task that clears the host's first slot and returns null.
 */
package unnamed;

public final class ResetTask extends SerialTaskQueueTask {
    public ResetTask(Host host) {
        super(host);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.owner.first = null;
        return null;
    }
}
