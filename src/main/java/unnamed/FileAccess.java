/*
 * Reads one RandomAccessFile at any offset through streams that each keep a private position.
 * Every read uses the channel's positional read, which leaves the channel's own position alone, so
 * streams never disturb each other. Closing closes the file beneath every stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** An open file read at any offset; each source keeps its own position. */
public final class FileAccess implements Closeable {
    private final RandomAccessFile file;

    public FileAccess(RandomAccessFile file) {
        this.file = file;
    }

    public long size() throws IOException {
        return file.length();
    }

    public InputStream sourceAt(long offset) {
        FileChannel channel = file.getChannel();
        return new InputStream() {
            private long position = offset;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // Masking with 0xff gives 0 to 255, so a byte of all ones is not mistaken for the
                // end-of-stream -1.
                return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
            }

            @Override
            public int read(byte[] bytes, int off, int len) throws IOException {
                int n = channel.read(ByteBuffer.wrap(bytes, off, len), position);
                // At end of file the read gives -1; clamping to 0 keeps the position from moving
                // back.
                position += Math.max(n, 0);
                return n;
            }
        };
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
