/*
 * Protocol-buffer-style message with an enabled flag and an integer mode. A single default
 * instance is built and registered when the class loads, and builders are created from it.
 * dynamicMethod dispatches by method ordinal to hand out new instances, builders, message info,
 * the default instance or a lazily created shared parser.
 */
package unnamed;

public final class ClassifierConfig extends ProtoMessage {
    @SuppressWarnings("HidingField")
    private static final ClassifierConfig DEFAULT_INSTANCE;

    static {
        ClassifierConfig defaultInstance = new ClassifierConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ClassifierConfig.class, defaultInstance);
    }

    private int bitField0;
    private boolean enabled;
    private int mode;

    public static ClassifierConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClassifierConfigBuilder newBuilder() {
        return (ClassifierConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setEnabled(boolean value) {
        // Bit 1 of bitField0 marks enabled as explicitly set, so a stored false can be told apart
        // from a value never set; setMode does the same with bit 2.
        this.bitField0 |= 1;
        this.enabled = value;
    }

    public final void setMode(int value) {
        this.bitField0 |= 2;
        this.mode = value;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        switch (ProtoMethods.ordinal(method)) {
            case 0:
                return (byte)1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case ProtoMethods.NEW_INSTANCE:
                return new ClassifierConfig();
            case ProtoMethods.NEW_BUILDER:
                return new ClassifierConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                break;
            default:
                throw null;
        }
        // Double-checked locking: the volatile PARSER is read once without the lock, then re-read
        // under the class lock, so only one DefaultProtoParser is created even when threads race.
        ProtoParser parser = PARSER;
        if (parser == null) {
            synchronized (ClassifierConfig.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    private static volatile ProtoParser PARSER;

    public static final int TAG_ENABLED = 1;
    public static final int TAG_MODE = 2;
}
