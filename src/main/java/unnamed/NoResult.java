/*
 * A single-constant enum, so every call that gives nothing back returns the same INSTANCE.
 */
package unnamed;

/** The value of a call that gives nothing back. */
public enum NoResult {
    INSTANCE
}
