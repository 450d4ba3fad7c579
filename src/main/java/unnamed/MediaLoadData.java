package unnamed;

/**
 * Describes the media data a load is for.
 */
public final class MediaLoadData {
}
