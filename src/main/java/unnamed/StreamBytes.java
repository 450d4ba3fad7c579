/*
 * readAllBytes reads until end of stream into one array, so memory use grows with the stream's
 * length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads streams to their end. */
public final class StreamBytes {
    private StreamBytes() {
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        return stream.readAllBytes();
    }
}
