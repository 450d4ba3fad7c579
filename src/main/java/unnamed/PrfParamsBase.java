/*
 * Subclasses answer whether these parameters carry an id requirement.
 */
package unnamed;

/**
 * Parameters of a pseudorandom function.
 */
public abstract class PrfParamsBase {
    public abstract boolean hasIdRequirement();
}
