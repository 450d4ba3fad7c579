/*
 * Walks an array from front to back with an index that only grows. remove keeps Iterator's
 * default, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an array in order, without removal.
 */
public final class ObjectArrayIterator implements Iterator {
    private final Object[] array;
    private int index;

    public ObjectArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        // Past the end, next throws this exception instead of an ArrayIndexOutOfBoundsException.
        // On an empty array even the first call throws.
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}
