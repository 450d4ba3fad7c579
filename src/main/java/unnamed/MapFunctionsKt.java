/*
 * Kotlin-style helpers that build read-only maps from key-value pairs, iterables and other maps.
 * Every builder returns the shared EmptyMaps.INSTANCE for no entries and Collections.singletonMap
 * for exactly one entry. For more entries it returns an insertion-ordered LinkedHashMap, presized
 * by mapCapacity, in which a later duplicate key overwrites the earlier value.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapFunctionsKt
extends MapBuilderBase {
    public static Object getOrThrow(Object object, Map map) {
        Object value = map.get(object);
        // containsKey is checked only for a null value, so a key mapped to null is returned rather
        // than reported missing.
        if (value == null && !map.containsKey(object)) {
            throw new NoSuchElementException("Key " + object + " is missing in the map.");
        }
        return value;
    }

    /**
     * Sizes a hash map for n entries under the default 0.75 load factor, so that inserting n
     * entries does not resize it: 4 gives 4 / 0.75 + 1 = 6, and 2 gives 3. Negative n is returned
     * unchanged, and n of 2^30 or more gives Integer.MAX_VALUE.
     */
    public static int mapCapacity(int n) {
        if (n < 0) {
            return n;
        }
        if (n < 3) {
            return n + 1;
        }
        if (n < 1073741824) {
            return (int)((float)n / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map mapOf(KeyValuePair ... pairs) {
        // Unlike toMap, even a single pair yields a mutable LinkedHashMap.
        if (pairs.length > 0) {
            Map linkedHashMap = new LinkedHashMap(MapFunctionsKt.mapCapacity(pairs.length));
            MapFunctionsKt.putAllPairs(linkedHashMap, pairs);
            return linkedHashMap;
        }
        return EmptyMaps.INSTANCE;
    }

    public static void putAllPairs(Map map, Iterable iterable) {
        for (KeyValuePair keyValuePair : (Iterable<KeyValuePair>)iterable) {
            map.put(keyValuePair.key, keyValuePair.value);
        }
    }

    public static void putAllPairs(Map map, KeyValuePair[] pairs) {
        int n = pairs.length;
        for (int i = 0; i < n; ++i) {
            KeyValuePair keyValuePair = pairs[i];
            map.put(keyValuePair.key, keyValuePair.value);
        }
    }

    public static Map toMap(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection)iterable;
            int n = collection.size();
            // A collection's size is known in advance, so the empty and single-element cases skip
            // building a map; duplicate keys among many pairs may still leave fewer entries than
            // the size.
            if (n != 0) {
                if (n != 1) {
                    LinkedHashMap linkedHashMap = new LinkedHashMap(MapFunctionsKt.mapCapacity(collection.size()));
                    MapFunctionsKt.putAllPairs(linkedHashMap, iterable);
                    return linkedHashMap;
                }
                KeyValuePair keyValuePair = (KeyValuePair)(iterable instanceof List ? ((List)iterable).get(0) : collection.iterator().next());
                return Collections.singletonMap(keyValuePair.key, keyValuePair.value);
            }
        } else {
            // A plain Iterable has no size, so the map is built first and then reduced to the
            // empty or singleton form; pairs that all share one key also end up as a singleton.
            LinkedHashMap map = new LinkedHashMap();
            MapFunctionsKt.putAllPairs(map, iterable);
            int n = map.size();
            if (n != 0) {
                if (n != 1) {
                    return map;
                }
                Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
                return Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        }
        return EmptyMaps.INSTANCE;
    }

    public static Map toMap(Map map) {
        int n = map.size();
        if (n != 0) {
            if (n != 1) {
                // The result is a copy, so later changes to the source do not show through.
                return new LinkedHashMap(map);
            }
            Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMaps.INSTANCE;
    }

    public static Map toMap(KeyValuePair[] pairs) {
        int length = pairs.length;
        if (length != 0) {
            if (length != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapFunctionsKt.mapCapacity(pairs.length));
                MapFunctionsKt.putAllPairs(linkedHashMap, pairs);
                return linkedHashMap;
            }
            KeyValuePair keyValuePair = pairs[0];
            return Collections.singletonMap(keyValuePair.key, keyValuePair.value);
        }
        return EmptyMaps.INSTANCE;
    }

    /**
     * Always a new map, even for an empty or singleton input.
     */
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap<Object, Object>(map);
    }
}
