/*
 * Turns a byte array into a ProtoMessage and reports unreadable input as an IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads a message from its wire form.
 */
public interface ProtoParser {
    ProtoMessage parseFrom(byte[] data) throws IOException;
}
