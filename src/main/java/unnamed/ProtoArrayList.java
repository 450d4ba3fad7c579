/*
 * A list backed by an array. It is read-only because AbstractList's add, set and remove throw
 * unless a subclass overrides them, and only get and size are overridden here.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only ProtoList over an array; EMPTY is the value of an unset repeated field.
 */
public final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E> {
    /**
     * Shared by every unset repeated field. Its zero-length array makes get throw for any index.
     */
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new Object[0]);

    private final E[] elements;

    private ProtoArrayList(E[] elements) {
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
