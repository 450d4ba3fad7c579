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
    private ProtoList items =
            ProtoArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage arg) {
        ProtoParser tmp;
        switch (ProtoMethods.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(ProtoSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsItem.class, "", SettingsEnums.VERIFIER, ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(ProtoSettings.DEFAULT_INSTANCE);
            case 5:
                return ProtoSettings.DEFAULT_INSTANCE;
            case 6:
                break;
            default:
                throw null;
        }
        tmp = ProtoSettings.PARSER;
        ProtoParser tmp2 = tmp;
        if (tmp == null) {
            synchronized (ProtoSettings.class) {
                tmp2 = ProtoSettings.PARSER;
                if (tmp2 == null) {
                    tmp2 = new DefaultProtoParser(DEFAULT_INSTANCE);
                    ProtoSettings.PARSER = tmp2;
                }
            }
        }
        return tmp2;
    }

    private static volatile ProtoParser PARSER;

    public static final int TAG_NEW = 0x01;
    public static final int TAG_GET = 0x02;
    public static final int TAG_SET = 0x03;
    public static final int TAG_CLEAR = 0x04;
}
