/*
 * The file factory belongs to each store, while the active-path set and its lock are static and
 * shared by all stores; HashSet does no locking itself.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A store kept in the file its producer gives; the paths of active stores are shared. */
public final class FileBackedStore {
    public static final Set<String> activeFiles = new HashSet<>();
    public static final Object activeFilesLock = new Object();
    public final NodeFactory fileProducer;

    public FileBackedStore(NodeFactory fileProducer) {
        this.fileProducer = fileProducer;
    }
}
