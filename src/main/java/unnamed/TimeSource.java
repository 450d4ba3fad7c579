/*
 * A replaceable nanosecond clock, so frame timing can be driven by something other than the system
 * clock.
 */
package unnamed;

/**
 * The clock a frame controller reads, in nanoseconds.
 */
public interface TimeSource {
    long nanoTime();
}
