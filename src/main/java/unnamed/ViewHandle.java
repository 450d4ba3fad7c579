/*
 * Holds one target, typed as Object and fixed at construction.
 */
package unnamed;

/**
 * Refers to a view.
 */
public final class ViewHandle {
    public final Object target;

    public ViewHandle(Object target) {
        this.target = target;
    }
}
