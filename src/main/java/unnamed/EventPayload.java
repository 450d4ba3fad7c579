/*
 * Stores only kind, fixed at construction, which tells payloads apart.
 */
package unnamed;

/**
 * The payload of an event, told apart by kind.
 */
public final class EventPayload {
    public final int kind;

    public EventPayload(int kind, byte unused) {
        this.kind = kind;
    }
}
