package unnamed;

/**
 * The transport a session sends its data through.
 */
public final class Transport {
}
