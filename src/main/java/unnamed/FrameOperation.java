/*
 * A handle to one scheduled operation, which cancel withdraws.
 */
package unnamed;

/**
 * A pending operation of a frame scheduler.
 */
public interface FrameOperation {
    void cancel();
}
