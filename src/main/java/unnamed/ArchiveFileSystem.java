/*
 * Groups the zip's own path, the file system it is read through and the map from entry path to its
 * entry; the map is stored as passed.
 */
package unnamed;

import java.util.Map;

/** The entries of a zip file, by path. */
public final class ArchiveFileSystem {
    public final FilePath zipPath;
    public final BaseFileSystem fileSystem;
    public final Map<FilePath, ArchiveEntry> entries;

    public ArchiveFileSystem(FilePath zipPath, BaseFileSystem fileSystem, Map<FilePath, ArchiveEntry> entries) {
        this.zipPath = zipPath;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }
}
