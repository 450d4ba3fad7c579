/*
 * Wraps one InsetsSnapshot, the value that onProgress receives and returns.
 */
package unnamed;

/**
 * The insets an animation has reached.
 */
public final class ValuesState {
    public final InsetsSnapshot impl;

    public ValuesState(InsetsSnapshot impl) {
        this.impl = impl;
    }
}
