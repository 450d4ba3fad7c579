/*
 * A node state that always reports active, never reports removed, and returns itself as its
 * result.
 */
package unnamed;

public final class BooleanConstantResult extends ListNodeBase implements NodeState {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final BooleanConstantResult asResult() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }
}
