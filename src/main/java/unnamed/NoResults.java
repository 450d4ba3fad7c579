/*
 * A failed classification yields this one shared empty list, which rejects changes because
 * Collections.emptyList is immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The result of a classification that failed.
 */
public final class NoResults {
    public static final List<ConfidenceEntry> LIST = Collections.emptyList();

    private NoResults() {
    }
}
