/*
 * Read-only Collection view over an array that it holds without copying. Every mutating method
 * throws UnsupportedOperationException; membership, size and iteration read the array directly, so
 * changes made to the array elsewhere are visible through this view.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection
implements Collection,
ReadOnlyMarker {
    public final Object[] array;
    public final boolean exposeArray;

    public ReadOnlyArrayCollection(Object[] array, boolean exposeArray) {
        this.array = array;
        this.exposeArray = exposeArray;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object object) {
        return ArrayUtilsKt.contains(object, this.array);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // An empty argument is contained trivially; otherwise each element must be found, and the
        // first one missing returns false.
        if (collection.isEmpty()) {
            return true;
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (ArrayUtilsKt.contains(iterator.next(), this.array)) continue;
            return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.array.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ObjectArrayIterator(this.array);
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.array.length;
    }

    @Override
    public final Object[] toArray() {
        Object[] array = this.array;
        // The backing array is returned itself only when exposeArray is set and its runtime type
        // is exactly Object[]; a String[] is copied into a new Object[], so the caller can store
        // any object in the result.
        if (this.exposeArray && array.getClass().equals(Object[].class)) {
            return array;
        }
        return Arrays.copyOf(array, array.length, Object[].class);
    }

    @Override
    public final Object[] toArray(Object[] objectArray) {
        // Filling the caller's typed array is delegated to CollectionToArrayKt.
        return CollectionToArrayKt.toArray(this, objectArray);
    }
}
