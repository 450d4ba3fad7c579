/*
 * Checks protobuf-style message classes through their builders, their dynamicMethod dispatch and
 * DefaultProtoParser. Builders produce independent snapshots, a builder made from a message keeps
 * its fields, and the default instance holds false and 0. Field values are read by reflection on
 * the declared private fields.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Field;
import org.junit.Test;

public class ProtoMessageTest {
    /**
     * getDeclaredField finds only fields declared on the message's own class, so the name must
     * match exactly.
     */
    private static Object field(Object message, String name) throws Exception {
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(message);
    }

    @Test
    public void buildsCopiesAndParses() throws Exception {
        ClassifierConfigBuilder builder = ClassifierConfig.newBuilder().setEnabled(true).setMode(3);
        ClassifierConfig first = builder.build();
        // first keeps mode 3 after the builder moves to 7, so each build takes its own snapshot.
        ClassifierConfig second = builder.setMode(7).build();
        ClassifierConfig copy = new ClassifierConfigBuilder(second).setEnabled(false).build();
        assertEquals(true, field(first, "enabled"));
        assertEquals(3, field(first, "mode"));
        assertEquals(7, field(second, "mode"));
        assertEquals(true, field(second, "enabled"));
        assertEquals(false, field(copy, "enabled"));
        assertEquals(7, field(copy, "mode"));
        ClassifierConfig empty = ClassifierConfig.getDefaultInstance();
        assertEquals(false, field(empty, "enabled"));
        assertEquals(0, field(empty, "mode"));

        // Code 6 gives a parser, which returns a new ClassifierConfig rather than the default
        // instance.
        ProtoParser parser = (ProtoParser) empty.dynamicMethod(6, null);
        ProtoMessage parsed = parser.parseFrom(new byte[] {8, 1, 16, 3});
        assertTrue(parsed instanceof ClassifierConfig);
        assertNotSame(empty, parsed);

        ProtoSettings settings = (ProtoSettings) new ProtoSettings().dynamicMethod(5, null);
        ProtoSettings built = ((ProtoSettingsBuilder) settings.createBuilder()).build();
        assertNotSame(settings, built);
        // A settings message built with no items shares the single ProtoArrayList.EMPTY.
        assertSame(ProtoArrayList.EMPTY, field(built, "items"));
        ProtoParser settingsParser = (ProtoParser) settings.dynamicMethod(6, null);
        assertTrue(settingsParser.parseFrom(new byte[] {8, 5, 18, 0}) instanceof ProtoSettings);
    }

    @Test
    public void dynamicMethodAnswersEachHandledMethod() {
        for (ProtoMessage message : new ProtoMessage[] {ClassifierConfig.getDefaultInstance(), new ProtoSettings()}) {
            // For both message types, code 5 gives the default instance and 0 gives the byte 1.
            // Code 2 gives info whose defaultInstance is that same object, 3 a new instance of the
            // same class, and 6 the same parser each time. Code 1 fails on a null argument.
            ProtoMessage empty = (ProtoMessage) message.dynamicMethod(5, null);
            assertEquals((byte) 1, message.dynamicMethod(0, null));
            assertSame(empty, ((RawMessageInfo) message.dynamicMethod(2, null)).defaultInstance);
            Object created = message.dynamicMethod(3, null);
            assertSame(empty.getClass(), created.getClass());
            assertNotSame(empty, created);
            assertSame(message.dynamicMethod(6, null), message.dynamicMethod(6, null));
            assertThrows(NullPointerException.class, () -> message.dynamicMethod(1, null));
        }
    }

    @Test
    public void parserSkipsUnknownFieldsAndRejectsMalformedInput() throws Exception {
        // The parser copies from the default instance for each parse.
        ProtoParser parser = new DefaultProtoParser(ClassifierConfig.getDefaultInstance());
        // varint, fixed64, bytes, group, fixed32
        parser.parseFrom(new byte[] {8, (byte) 0x96, 1, 17, 1, 2, 3, 4, 5, 6, 7, 8, 26, 2, 'h', 'i',
                35, 8, 1, 36, 45, 1, 2, 3, 4});
        byte[][] malformed = {{8, (byte) 0x80}, {26, 3, 1}, {15}, {0}, {35, 8, 1}, {43, 36},
                {8, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}};
        // Each malformed input must end in IOException, not a message or some other exception.
        for (byte[] data : malformed) {
            assertThrows(IOException.class, () -> parser.parseFrom(data));
        }
    }
}
