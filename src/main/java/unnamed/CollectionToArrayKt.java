/*
 * Snapshots the collection into an ArrayList first, then lets ArrayList.toArray fill the given
 * array or allocate one of its runtime type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Copies a collection into a typed array, as Collection.toArray(T[]) promises.
 */
public final class CollectionToArrayKt {
    public static Object[] toArray(Collection collection, Object[] array) {
        return new ArrayList<Object>(collection).toArray(array);
    }
}
