/*
 * Holds a session's transport, configuration and load-event listener in final fields set once by
 * the constructor.
 */
package unnamed;

public final class SessionState {
    public final SessionConfig config;
    public final Transport transport;
    public final LoadEventForwarder listener;

    public SessionState(Transport transport, SessionConfig config, LoadEventForwarder listener) {
        this.transport = transport;
        this.config = config;
        this.listener = listener;
    }
}
