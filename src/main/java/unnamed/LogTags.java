package unnamed;

/**
 * Log tags of the player.
 */
public final class LogTags {
    public static final String TAG = "Player";
}
