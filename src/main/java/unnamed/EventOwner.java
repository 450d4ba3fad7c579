/*
 * Only holds the session reference, fixed at construction.
 */
package unnamed;

/**
 * Owns the session whose player events are sent for.
 */
public final class EventOwner {
    public final Object session;

    public EventOwner(Object session) {
        this.session = session;
    }
}
