/*
 * Ties the watched keys, grouped by preference file name, back to the monitor they belong to.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * The keys a monitor watches, by preference file name.
 */
public final class PreferenceSubscription {
    public final PreferenceMonitor monitor;
    /**
     * Each file name maps to its own key set, so a key counts as watched only in the files that
     * list it.
     */
    public final Map<String, Set<String>> keysByFile;

    public PreferenceSubscription(PreferenceMonitor monitor, Map<String, Set<String>> keysByFile) {
        this.monitor = monitor;
        this.keysByFile = keysByFile;
    }
}
