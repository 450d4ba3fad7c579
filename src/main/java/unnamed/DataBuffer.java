/*
 * A growable byte array that copies itself on every write and read; size always equals the array's
 * length.
 */
package unnamed;

import java.util.Arrays;

/** Bytes in order, written at the end and taken from the front. */
public final class DataBuffer {
    public long size;
    private byte[] data = new byte[0];

    public void write(byte[] bytes) {
        data = Arrays.copyOf(data, data.length + bytes.length);
        // After growth, the new bytes go at the old end: 3 bytes held plus 2 written are copied to
        // offset 3, giving 5.
        System.arraycopy(bytes, 0, data, data.length - bytes.length, bytes.length);
        size = data.length;
    }

    /** Moves the first byteCount bytes of source to the end of this buffer. */
    public void write(DataBuffer source, long byteCount) {
        write(source.readBytes(byteCount));
    }

    public void writeAll(DataBuffer source) {
        write(source, source.size);
    }

    public void skip(long byteCount) {
        readBytes(byteCount);
    }

    public byte[] readBytes(long byteCount) {
        // byteCount must lie between 0 and size; a larger count makes copyOfRange throw.
        byte[] head = Arrays.copyOf(data, (int) byteCount);
        data = Arrays.copyOfRange(data, (int) byteCount, data.length);
        size = data.length;
        return head;
    }
}
