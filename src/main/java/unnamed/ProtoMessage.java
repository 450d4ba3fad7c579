/*
 * Messages route their operations through one integer-keyed dynamicMethod, and a static map keeps
 * each message type's default instance. createBuilder sends the NEW_BUILDER code through
 * dynamicMethod. copy relies on Object.clone, which copies fields shallowly.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protocol messages: each answers its methods through dynamicMethod.
 */
public abstract class ProtoMessage implements Cloneable {
    /**
     * A concurrent map, so types can register from different threads. Registering a type a second
     * time replaces its earlier default.
     */
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, ProtoMessage arg);

    public final Object createBuilder() {
        return dynamicMethod(ProtoMethods.NEW_BUILDER, null);
    }

    final ProtoMessage copy() {
        try {
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so Object.clone does not throw for its subclasses
            // unless one overrides clone.
            throw new AssertionError(e);
        }
    }
}
