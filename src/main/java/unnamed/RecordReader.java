/*
 * Wraps a stream in a DataInputStream and always reads exact byte counts. Numbers are decoded
 * little-endian through a ByteBuffer, not with DataInputStream's own big-endian reads.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads little-endian numbers and byte runs from a stream. */
public final class RecordReader implements Closeable {
    private final DataInputStream in;

    public RecordReader(InputStream source) {
        in = new DataInputStream(source);
    }

    private ByteBuffer next(int count) throws IOException {
        // The bytes 01 00 00 00 give readInt 1 here, where DataInputStream.readInt would give
        // 16777216.
        return ByteBuffer.wrap(readBytes(count)).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt() throws IOException {
        return next(4).getInt();
    }

    public short readShort() throws IOException {
        return next(2).getShort();
    }

    public long readLong() throws IOException {
        return next(8).getLong();
    }

    /**
     * The bytes are read and dropped, so a stream that ends too soon fails with EOFException
     * instead of quietly skipping fewer bytes.
     */
    public void skip(long count) throws IOException {
        readBytes((int) count);
    }

    public byte[] readBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        // readFully waits until count bytes have arrived and throws EOFException if the stream
        // ends first. A count of 0 returns an empty array.
        in.readFully(bytes);
        return bytes;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
