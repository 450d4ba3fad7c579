/*
 * mask is the capacity minus one, so & mask wraps the index: at capacity 16, head 15 becomes 0.
 * Callers check size before peek or poll, as FrameRenderQueue does.
 */
package unnamed;

/**
 * A first-in first-out ring of longs; its owner grows it, keeping the capacity a power of two.
 */
public final class LongQueue {
    public long[] data = new long[16];
    public int head;
    public int tail = -1;
    public int size;
    public int mask = 15;

    public long peek() {
        return data[head];
    }

    public long poll() {
        long value = data[head];
        head = (head + 1) & mask;
        size--;
        return value;
    }
}
