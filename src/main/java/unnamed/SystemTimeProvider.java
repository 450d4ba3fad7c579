package unnamed;

/**
 * The system clock, read by its callers through System.currentTimeMillis().
 */
public final class SystemTimeProvider {
}
