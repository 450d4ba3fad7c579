/*
 * Holds the Stream it was built with. The nested interface's two calls, zzb and zzc, are what the
 * connection can invoke on that stream.
 */
package unnamed;

/**
 * A connection to a remote interface and the stream it drives.
 */
public final class RemoteInterfaceConnection {
    public final Stream stream;

    public RemoteInterfaceConnection(Stream stream) {
        this.stream = stream;
    }

    /** The calls the connection makes on its stream. */
    public interface Stream {
        void zzb();

        void zzc();
    }
}
