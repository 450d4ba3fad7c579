/*
 * Runs one action on the stream of the owner's renderer, which it casts to
 * RemoteInterfaceConnection, chosen by kind: 0 calls zzb, 1 calls zzc, and any other value only
 * reads the stream. The constructor taking a ServiceConfig always sets kind to 2.
 */
package unnamed;

public final class ActionRunner
implements Runnable {
    public final int kind;
    public final Host owner;

    public ActionRunner(Host owner, ServiceConfig serviceConfig) {
        this.kind = 2;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                RemoteInterfaceConnection connection = (RemoteInterfaceConnection)this.owner.renderer;
                // getClass on the stream throws NullPointerException if the stream is null, so
                // this case still fails on a missing stream.
                connection.stream.getClass();
                break;
            }
            case 1: {
                RemoteInterfaceConnection connection = (RemoteInterfaceConnection)this.owner.renderer;
                connection.stream.zzc();
                break;
            }
            case 0: {
                RemoteInterfaceConnection connection = (RemoteInterfaceConnection)this.owner.renderer;
                connection.stream.zzb();
            }
        }
    }

    public ActionRunner(Host owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
