/*
 * One shared immutable empty map, raw-typed so callers with any key and value types can use it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the shared empty read-only map.
 */
public final class EmptyMaps {
    public static final Map INSTANCE = Collections.emptyMap();
}
