/*
 * Scheduled thread pool that can be used in try-with-resources: close shuts the pool down and
 * blocks until it has terminated. The shared common pool is left alone, and an already terminated
 * pool returns at once without calling shutdown.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ClosableScheduledExecutor
extends ScheduledThreadPoolExecutor
implements AutoCloseable {
    @Override
    public final void close() {
        if ((ExecutorService)this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = this.isTerminated();
        if (terminated) {
            return;
        }
        this.shutdown();
        // On the first interrupt the pool is forced down; the interrupt is restored once it has terminated.
        boolean interrupted = false;
        // Each wait lasts at most a day; the loop keeps waiting until awaitTermination reports
        // true, so close does not return while tasks are still running.
        do {
            if (terminated) break;
            try {
                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                continue;
            }
            catch (InterruptedException interruptedException) {
                // Later interrupts while waiting are absorbed, so shutdownNow is called at most
                // once.
                if (!interrupted) {
                    this.shutdownNow();
                    interrupted = true;
                }
            }
        } while (true);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public ClosableScheduledExecutor(int corePoolSize, ThreadFactory factory) {
        super(corePoolSize, factory);
    }
}
