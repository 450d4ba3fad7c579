/*
 * Each call to get gives a value; the interface itself promises no caching.
 */
package unnamed;

/**
 * Gives a value when asked.
 */
public interface LazyProvider {
    Object get();
}
