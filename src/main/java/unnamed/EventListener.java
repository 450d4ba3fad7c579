package unnamed;

/**
 * Marks a listener that a media source reports its events to.
 */
public interface EventListener {
}
