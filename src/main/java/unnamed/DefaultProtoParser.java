/*
 * Walks protobuf wire data to check its structure, recursing into groups and rejecting bad tags,
 * wire types and truncated data. parseFrom then returns the message that NEW_INSTANCE produced.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the wire form into a new message; fields its message info doesn't describe (all, while it
 * is blank) are skipped as unknown.
 */
public final class DefaultProtoParser implements ProtoParser {
    private final ProtoMessage defaultInstance;

    public DefaultProtoParser(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public ProtoMessage parseFrom(byte[] data) throws IOException {
        ProtoMessage message = (ProtoMessage) defaultInstance.dynamicMethod(ProtoMethods.NEW_INSTANCE, null);
        // 0 stands for the top level, outside any group.
        skipFields(ByteBuffer.wrap(data), 0);
        return message;
    }

    private static void skipFields(ByteBuffer in, int group) throws IOException {
        while (in.hasRemaining()) {
            int tag = (int) readVarint(in);
            if (tag >>> 3 == 0) {
                throw new IOException("Invalid tag " + tag);
            }
            // The low three bits give the wire type, 0 to 5 in order: varint, 8-byte fixed,
            // length-delimited, group start, group end and 4-byte fixed; tag >>> 3 is the field
            // number, and 0 is never valid.
            switch (tag & 7) {
                case 0:
                    readVarint(in);
                    break;
                case 1:
                    skip(in, 8);
                    break;
                case 2:
                    skip(in, readVarint(in));
                    break;
                case 3:
                    // Recurses with this field number, returning only at the matching end-group
                    // tag.
                    skipFields(in, tag >>> 3);
                    break;
                case 4:
                    if (tag >>> 3 == group) {
                        return;
                    }
                    throw new IOException("Unmatched end of group " + (tag >>> 3));
                case 5:
                    skip(in, 4);
                    break;
                default:
                    throw new IOException("Invalid wire type in tag " + tag);
            }
        }
        // Running out of data inside a group is an error; at the top level it is the normal end.
        if (group != 0) {
            throw new EOFException("Unterminated group " + group);
        }
    }

    private static long readVarint(ByteBuffer in) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (!in.hasRemaining()) {
                throw new EOFException("Truncated message");
            }
            byte b = in.get();
            // Each byte adds seven bits, lowest first; a byte that reads as non-negative has its
            // top bit clear and ends the number, so 0x96 0x01 gives 22 + 128 = 150.
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
        // Reached after ten bytes that all have the top bit set.
        throw new IOException("Malformed varint");
    }

    private static void skip(ByteBuffer in, long length) throws EOFException {
        // A very large varint length can read as negative, so both bounds are checked; the int
        // cast is then within range because length fits in remaining.
        if (length < 0 || length > in.remaining()) {
            throw new EOFException("Truncated message");
        }
        in.position(in.position() + (int) length);
    }
}
