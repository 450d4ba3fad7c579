/*
 * Bundles three values fixed at construction: a message type's default instance, its encoded info
 * string, and the objects that go with that string.
 */
package unnamed;

/**
 * A message's fields as its parser sees them: the default instance, the encoded info and its objects.
 */
public final class RawMessageInfo {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
