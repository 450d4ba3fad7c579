/*
 * Subclasses report through isRemoved whether the node has left its list.
 */
package unnamed;

/**
 * A node that can be taken out of its list.
 */
public abstract class ListNodeBase {
    public abstract boolean isRemoved();
}
