/*
 * run calls resetScheduledState on the work spec DAO whatever kind and task hold, on whichever
 * thread runs it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/** A step run on the work database; kind 2 marks all work as not yet scheduled. */
public final class DatabaseAction implements Runnable {
    public final int kind;
    public final WorkDatabase database;
    public final Object task;

    public DatabaseAction(int kind, WorkDatabase database, Object task) {
        this.kind = kind;
        this.database = database;
        this.task = task;
    }

    @Override
    public void run() {
        database.workSpecDao().resetScheduledState();
    }
}
