/*
 * A single-constant enum, so every action that returns nothing shares INSTANCE.
 */
package unnamed;

/**
 * The one value of an action that returns nothing.
 */
public enum UnitResult {
    INSTANCE
}
