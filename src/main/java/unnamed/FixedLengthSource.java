package unnamed;

import java.io.IOException;

/**
 * A source which wraps another and checks that exactly {@link #expectedLength} bytes are read.
 * Reaching the end of the stream early, or reading more than expected, throws an
 * {@link IOException}.
 */
public final class FixedLengthSource extends DelegatingSource {

    /** The number of bytes we expect to read. */
    public final long expectedLength;

    /** The total number of bytes read so far. This may be greater than expected if the input is long. */
    public long bytesRead;

    /** When {@code true}, reads are limited to the bytes still expected. */
    public final boolean fixedLength;

    /**
     * Constructor
     *
     * @param source another source to delegate read
     * @param expectedLength the number of bytes we expect to read
     * @param fixedLength whether reads are limited to the expected length
     */
    public FixedLengthSource(ByteSource source, long expectedLength, boolean fixedLength) {
        super(source);
        this.expectedLength = expectedLength;
        this.fixedLength = fixedLength;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        try {
            if (sink == null) throw new NullPointerException();

            if (bytesRead > expectedLength) {
                // Already past the expected length: request nothing more.
                byteCount = 0;
            } else if (fixedLength) {
                // Stop at the expected length.
                if (expectedLength - bytesRead == 0) return -1;
                byteCount = Math.min(byteCount, expectedLength - bytesRead);
            }

            final long n = super.read(sink, byteCount);
            if (n != -1) bytesRead += n;

            // The stream ended before the expected length, or more than expected was read: drop the
            // excess bytes from the sink and fail.
            if ((bytesRead < expectedLength && n == -1) || bytesRead > expectedLength) {
                if (n > 0 && bytesRead > expectedLength) {
                    // release bytes beyond the limit.
                    final long exceededBy = bytesRead - expectedLength;
                    final long bytesToKeep = sink.size - exceededBy;
                    final DataBuffer tmp = new DataBuffer();
                    tmp.writeAll(sink);
                    sink.write(tmp, bytesToKeep);
                    tmp.skip(tmp.size);
                }
                throw new IOException("expected " + expectedLength + " bytes but got " + bytesRead);
            }

            return n;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
