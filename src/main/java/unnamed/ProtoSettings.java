/*
 * Protocol-buffer-style message holding an inner message, a count, an extra message and a repeated
 * items list. Its default instance is built and registered at class load. dynamicMethod dispatches
 * by method ordinal to create instances or builders, describe fields, return the default or hand
 * out one lazily built parser.
 */
package unnamed;

public final class ProtoSettings extends ProtoMessage {
    @SuppressWarnings("HidingField")
    private static final ProtoSettings DEFAULT_INSTANCE;

    static {
        ProtoSettings defaultInstance = new ProtoSettings();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ProtoSettings.class, defaultInstance);
    }
    
    private int bitField0;
    private InnerMessage innerMessage;
    private int count;
    private ExtraMessage extraMessage;
    /**
     * The repeated field starts as the shared ProtoArrayList.EMPTY rather than a fresh list per
     * message.
     */
    private ProtoList items =
            ProtoArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage arg) {
        switch (ProtoMethods.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(ProtoSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsItem.class, "", SettingsEnums.VERIFIER, ""});
            case ProtoMethods.NEW_INSTANCE:
                return new ProtoSettings();
            case ProtoMethods.NEW_BUILDER:
                return new ProtoSettingsBuilder(ProtoSettings.DEFAULT_INSTANCE);
            case 5:
                return ProtoSettings.DEFAULT_INSTANCE;
            case 6:
                break;
            default:
                throw null;
        }
        // Same double-checked locking as the other messages: a volatile PARSER plus a re-read
        // under the class lock gives one parser per class.
        ProtoParser parser = ProtoSettings.PARSER;
        if (parser == null) {
            synchronized (ProtoSettings.class) {
                parser = ProtoSettings.PARSER;
                if (parser == null) {
                    parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                    ProtoSettings.PARSER = parser;
                }
            }
        }
        return parser;
    }

    private static volatile ProtoParser PARSER;

    public static final int TAG_NEW = 0x01;
    public static final int TAG_GET = 0x02;
    public static final int TAG_SET = 0x03;
    public static final int TAG_CLEAR = 0x04;
}
