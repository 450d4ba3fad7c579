/*
 * Each build returns a fresh clone of the held message, so the results are separate objects,
 * though the shallow clone still shares the objects their fields refer to.
 */
package unnamed;

/**
 * Builds ProtoSettings messages as copies of the one it starts with.
 */
public final class ProtoSettingsBuilder {
    private final ProtoSettings message;

    public ProtoSettingsBuilder(ProtoSettings message) {
        this.message = message;
    }

    public ProtoSettings build() {
        return (ProtoSettings) message.copy();
    }
}
