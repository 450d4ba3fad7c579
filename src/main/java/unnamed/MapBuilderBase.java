package unnamed;

/**
 * Base of the map functions.
 */
public abstract class MapBuilderBase {
}
