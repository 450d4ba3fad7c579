/*
 * A single static executor shared by every caller that posts to the main thread.
 */
package unnamed;

/**
 * The main thread's executor.
 */
public final class MainThread {
    public static final MainThreadExecutor EXECUTOR = new MainThreadExecutor();

    private MainThread() {
    }
}
