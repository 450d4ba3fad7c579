/*
 * Values read from a zip's end-of-central-directory record: entry count and directory offset as
 * longs, plus the length of the trailing archive comment.
 */
package unnamed;

/** Where a zip's central directory starts and how many entries it has. */
public final class CentralDirectoryRecord {
    public final long entryCount;
    public final long directoryOffset;
    public final int commentLength;

    public CentralDirectoryRecord(long entryCount, long directoryOffset, int commentLength) {
        this.entryCount = entryCount;
        this.directoryOffset = directoryOffset;
        this.commentLength = commentLength;
    }
}
