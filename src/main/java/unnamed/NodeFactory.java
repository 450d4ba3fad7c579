/*
 * A one-method producer: each invoke call returns an Object whose type the interface leaves open.
 */
package unnamed;

/**
 * Something that makes one value on demand.
 */
public interface NodeFactory {
    Object invoke();
}
