/*
 * Only keeps the host and the kind, both fixed at construction.
 */
package unnamed;

/** Adapts a ModuleHost; kind says how. */
public final class HostAdapter {
    public final ModuleHost host;
    public final int kind;

    public HostAdapter(ModuleHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
