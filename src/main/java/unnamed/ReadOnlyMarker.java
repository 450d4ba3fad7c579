package unnamed;

/**
 * Marks a collection that refuses every change.
 */
public interface ReadOnlyMarker {
}
