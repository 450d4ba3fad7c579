/*
 * Forwards read unchanged to its delegate, so a subclass overrides only what it must change and
 * calls super for the rest.
 */
package unnamed;

import java.io.IOException;

/** A source that passes reads on to another. */
public abstract class DelegatingSource implements ByteSource {
    public final ByteSource delegate;

    protected DelegatingSource(ByteSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }
}
