/*
 * Pairs a path with the byte offset of its local header in the zip file, held as a long.
 */
package unnamed;

/** One entry of a zip's central directory: its path and where its local header is. */
public final class ArchiveEntry {
    public final FilePath path;
    public final long headerOffset;

    public ArchiveEntry(FilePath path, long headerOffset) {
        this.path = path;
        this.headerOffset = headerOffset;
    }
}
