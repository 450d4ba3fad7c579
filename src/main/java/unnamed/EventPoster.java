/*
 * Implementations decide the thread; callers hand over each event as a Runnable to run there.
 */
package unnamed;

/**
 * Runs posted events on the thread that delivers them.
 */
public interface EventPoster {
    void post(Runnable event);
}
