/*
 * Pairs an unread InputStream with the ResponseData it belongs to, so the two travel together
 * until the stream is read.
 */
package unnamed;

import java.io.InputStream;

/** A stream left unread, with the response it belongs to. */
public final class StreamSource {
    public final InputStream stream;
    public final ResponseData target;

    public StreamSource(InputStream stream, ResponseData target) {
        this.stream = stream;
        this.target = target;
    }
}
