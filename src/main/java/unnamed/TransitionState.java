/*
 * visible is mutable, while handle is fixed and may refer to no view.
 */
package unnamed;

/**
 * Whether a changer is shown, and the view that shows it, if any.
 */
public final class TransitionState {
    public boolean visible;
    public final ViewHandle handle;

    public TransitionState(ViewHandle handle) {
        this.handle = handle;
    }
}
