/*
 * Passes its arguments straight to WorkManager's Schedulers.schedule, which reads the work waiting
 * for scheduling from the database and hands it to the schedulers.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Hands the work that waits for scheduling to the schedulers. */
public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static void schedule(Configuration configuration, WorkDatabase database, List<Scheduler> schedulers) {
        Schedulers.schedule(configuration, database, schedulers);
    }
}
