/*
 * Pairs the poster of events with their final listener; the load event runnables read the listener
 * from here when they run.
 */
package unnamed;

/**
 * A holder of child sources: the poster its events go through and the listener they reach.
 */
public final class EventHost {
    public final Object poster;
    public final LoadEventListener listener;

    public EventHost(Object poster, LoadEventListener listener) {
        this.poster = poster;
        this.listener = listener;
    }
}
