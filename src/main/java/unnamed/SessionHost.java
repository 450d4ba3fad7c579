/*
 * Keeps the Player given at construction in a final field.
 */
package unnamed;

/**
 * A session with its player.
 */
public final class SessionHost {
    public final Player player;

    public SessionHost(Player player) {
        this.player = player;
    }
}
