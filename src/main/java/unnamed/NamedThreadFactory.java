/*
 * Wraps another ThreadFactory: the base makes each thread, then this one renames it from a shared
 * counter before handing it back.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names each new thread after the model loader, numbered from the counter.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory base;
    /**
     * The counter may be shared, and getAndIncrement keeps names unique when threads race;
     * starting at 0 gives tflite-loader-0, then tflite-loader-1.
     */
    public final AtomicLong count;

    public NamedThreadFactory(ThreadFactory base, AtomicLong count) {
        this.base = base;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = base.newThread(runnable);
        thread.setName("tflite-loader-" + count.getAndIncrement());
        return thread;
    }
}
