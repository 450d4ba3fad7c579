/*
 * The read contract that DelegatingSource forwards, letting sources wrap one another.
 */
package unnamed;

import java.io.IOException;

/** Something bytes are read from into a buffer; read gives the count moved, or -1 at the end. */
public interface ByteSource {
    long read(DataBuffer sink, long byteCount) throws IOException;
}
