/*
 * Holds one EventDispatcher, fixed at construction, through which the player's events go out.
 */
package unnamed;

/**
 * A player and the dispatcher of its events.
 */
public final class Player {
    public final EventDispatcher eventDispatcher;

    public Player(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
