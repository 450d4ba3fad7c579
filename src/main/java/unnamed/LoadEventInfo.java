package unnamed;

/**
 * Describes one load.
 */
public final class LoadEventInfo {
}
