/*
 * Bundles the three values that WorkManager's Schedulers.schedule takes: the database, the
 * configuration and the scheduler list. They travel together until they are passed to
 * WorkScheduler.schedule.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** WorkManager's database, configuration and schedulers, for rescheduling work. */
public final class WorkRuntime {
    public final WorkDatabase workDatabase;
    public final Configuration configuration;
    public final List<Scheduler> schedulers;

    public WorkRuntime(WorkDatabase workDatabase, Configuration configuration, List<Scheduler> schedulers) {
        this.workDatabase = workDatabase;
        this.configuration = configuration;
        this.schedulers = schedulers;
    }
}
