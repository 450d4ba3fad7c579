/*
 * Reads one central directory record at a time from a RecordReader and turns it into an
 * ArchiveEntry with a path and a local header offset. buildIndex then maps entries by path.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;

/** Reads zip central directory entries. */
public final class ZipUtil {
    /**
     * Masks a read int to its unsigned 32-bit value. A field equal to this value is saturated and
     * has its real value in the zip64 extra field.
     */
    private static final long MAX = 0xffffffffL;

    private ZipUtil() {
    }

    /** Reads the central directory entry at the reader; a zip64 extra field gives the large values. */
    public static ArchiveEntry readEntry(RecordReader reader) throws IOException {
        int signature = reader.readInt();
        // Any other first four bytes mean the reader is not at a central directory record, so it
        // fails instead of misreading the fields that follow.
        if (signature != 0x02014b50) {
            throw new IOException("bad zip: expected " + toHex(0x02014b50) + " but was " + toHex(signature));
        }
        // Skips the zip format's version, flag, method, time, date and CRC fields, which the entry
        // does not keep.
        reader.skip(16L);
        // Masking keeps large sizes positive: a raw int of -1 becomes 4294967295, which equals MAX
        // and marks a zip64 value.
        long compressedSize = reader.readInt() & MAX;
        long size = reader.readInt() & MAX;
        // Lengths are unsigned 16-bit, so a raw short of -1 becomes 65535.
        int nameLength = reader.readShort() & 0xffff;
        int extraLength = reader.readShort() & 0xffff;
        int commentLength = reader.readShort() & 0xffff;
        // Skips the disk number and the internal and external attribute fields, which come before
        // the header offset.
        reader.skip(8L);
        long headerOffset = reader.readInt() & MAX;
        String name = new String(reader.readBytes(nameLength), StandardCharsets.UTF_8);
        ByteBuffer extra = ByteBuffer.wrap(reader.readBytes(extraLength)).order(ByteOrder.LITTLE_ENDIAN);
        // Each extra record is a two-byte id and a two-byte length followed by its data; fewer
        // than 4 bytes left cannot hold another header.
        while (extra.remaining() >= 4) {
            int id = extra.getShort() & 0xffff;
            int length = extra.getShort() & 0xffff;
            if (id == 1) {
                // Only the values whose own field is saturated are present, in this order.
                if (size == MAX) extra.getLong();
                if (compressedSize == MAX) extra.getLong();
                // Only the header offset is kept. The two sizes are read to step past them in
                // zip64 order, and break ends the scan at the first zip64 record.
                if (headerOffset == MAX) headerOffset = extra.getLong();
                break;
            }
            // Records other than zip64 are skipped by their declared length.
            extra.position(extra.position() + length);
        }
        // The comment is read last because it follows the name and extra field in the record,
        // leaving the reader at the next record.
        reader.skip(commentLength);
        return new ArchiveEntry(new FilePath(ClasspathFileSystem.ROOT.text + name), headerOffset);
    }

    /**
     * A LinkedHashMap keeps entries in directory order. A repeated path makes the later entry
     * replace the value, but the key keeps its first position.
     */
    public static LinkedHashMap<FilePath, ArchiveEntry> buildIndex(List<ArchiveEntry> entries) {
        LinkedHashMap<FilePath, ArchiveEntry> index = new LinkedHashMap<>();
        for (ArchiveEntry entry : entries) {
            index.put(entry.path, entry);
        }
        return index;
    }

    public static String toHex(int value) {
        // Integer.toHexString drops leading zeros, so 0x02014b50 prints as 0x2014b50.
        return "0x" + Integer.toHexString(value);
    }
}
