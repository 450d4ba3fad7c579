/*
 * Checks ReadOnlyArrayCollection as a live, read-only view over an array. Iteration and contains
 * follow the array, nulls and later writes included. Every mutator, including the iterator's
 * remove, throws UnsupportedOperationException. toArray hands back the backing array itself only
 * when the second constructor argument is true.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ReadOnlyArrayCollectionTest {
    @Test
    public void readsArrayRefusesChanges() {
        String[] a = {"x", null, "y"};
        ReadOnlyArrayCollection c = new ReadOnlyArrayCollection(a, false);
        List seen = new ArrayList<>();
        c.iterator().forEachRemaining(seen::add);
        assertEquals(Arrays.asList(a), seen);
        // An empty argument to containsAll is always satisfied.
        assertTrue(c.contains(null) && c.containsAll(List.of("y", "x")) && c.containsAll(List.of()));
        assertFalse(c.contains("w") || c.containsAll(List.of("x", "w")) || c.isEmpty());
        a[0] = "w";
        assertTrue(c.contains("w"));
        List one = List.of("x");
        for (ThrowingRunnable change : new ThrowingRunnable[] {() -> c.add("z"), () -> c.remove("y"), c::clear,
                () -> c.addAll(one), () -> c.removeAll(one), () -> c.retainAll(one), () -> c.iterator().remove()}) {
            assertThrows(UnsupportedOperationException.class, change);
        }
    }

    @Test
    public void toArraySharesOnlyExposedObjects() {
        Object[] objects = {1, 2};
        assertSame(objects, new ReadOnlyArrayCollection(objects, true).toArray());
        assertNotSame(objects, new ReadOnlyArrayCollection(objects, false).toArray());
        ReadOnlyArrayCollection strings = new ReadOnlyArrayCollection(new String[] {"a", "b"}, true);
        // Even when exposing, a String backing array is not returned; toArray() gives a fresh
        // Object[].
        assertEquals(Object[].class, strings.toArray().getClass());
        String[] big = {"1", "2", "3"};
        // A big-enough array is filled in place and the slot after the last element set to null,
        // as Collection.toArray requires.
        assertSame(big, strings.toArray(big));
        assertArrayEquals(new String[] {"a", "b", null}, big);
        // An empty String[] argument yields a new array of that component type.
        assertEquals(String[].class, strings.toArray(new String[0]).getClass());
    }
}
