/*
 * Checks the map helpers. mapOf keeps first-insertion order and the last value for a repeated key.
 * getOrThrow tells a key mapped to null from an absent one. Every empty input collapses to the
 * shared EmptyMaps.INSTANCE. toMap copies its source rather than wrapping it.
 */
package unnamed;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;
import static unnamed.MapFunctionsKt.*;

import java.util.*;
import org.junit.Test;

public class MapFunctionsKtTest {
    private static KeyValuePair p(Object k, Object v) {
        return new KeyValuePair(k, v);
    }

    @Test
    public void mapOfKeepsOrderAndLastValue() {
        Map m = mapOf(p("b", 1), p(null, null), p("b", 3));
        assertEquals(Arrays.asList("b", null), new ArrayList<>(m.keySet()));
        assertEquals(3, getOrThrow("b", m));
        // A null key that is present returns its null value, while the absent x throws
        // NoSuchElementException.
        assertNull(getOrThrow(null, m));
        assertThrows(NoSuchElementException.class, () -> getOrThrow("x", m));
        // 2 gives 3 and 12 gives 17, both matching size / 0.75 + 1 rounded down; -1 passes through
        // and 1 << 30 clamps to Integer.MAX_VALUE.
        assertArrayEquals(new int[] {-1, 3, 17, Integer.MAX_VALUE},
                new int[] {mapCapacity(-1), mapCapacity(2), mapCapacity(12), mapCapacity(1 << 30)});
    }

    @Test
    public void toMapGivesEmptySingletonOrCopy() {
        List<KeyValuePair> dup = Arrays.asList(p("k", 1), p("k", 2));
        Map list = toMap(dup);
        // The map built from a List accepts put, unlike the one built from a plain Iterable below.
        list.put("z", 0);
        // The method reference makes a bare Iterable, so the non-List path is taken; the duplicate
        // k keeps its later value 2.
        Map iterable = toMap((Iterable) dup::iterator);
        assertEquals(singletonMap("k", 2), iterable);
        assertThrows(UnsupportedOperationException.class, () -> iterable.put("z", 0));
        assertEquals(singletonMap("s", 1), toMap(Collections.singleton(p("s", 1))));
        assertEquals(singletonMap("a", 1), toMap(new KeyValuePair[] {p("a", 1)}));
        // list now holds k=2 and z=0, so an array with the same pairs must build an equal map.
        assertEquals(list, toMap(new KeyValuePair[] {p("k", 2), p("z", 0)}));
        for (Map empty : new Map[] {mapOf(), toMap(new ArrayList()), toMap((Iterable) Collections::emptyIterator),
                toMap(new KeyValuePair[0]), toMap(new HashMap())}) {
            assertSame(EmptyMaps.INSTANCE, empty);
        }

        Map copy = toMap(list);
        list.put("k", 9);
        // The copy keeps 2 after list changes, so toMap of a Map does not share storage with its
        // source.
        assertEquals(2, copy.get("k"));
        assertEquals(singletonMap("k", 9), toMap(singletonMap("k", 9)));
        // toMutableMap of the shared empty instance yields a map that accepts put.
        toMutableMap(EmptyMaps.INSTANCE).put("k", 1);
    }
}
