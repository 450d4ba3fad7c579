/*
 * Reports whether a node is active and gives its result as another NodeState.
 */
package unnamed;

/**
 * The state of a node: whether it is active, and the result it stands for.
 */
public interface NodeState {
    boolean isActive();

    NodeState asResult();
}
