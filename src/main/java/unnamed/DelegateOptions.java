/*
 * Two flags set once at construction and read through final fields.
 */
package unnamed;

/**
 * How the TFLite runtime is set up: with or without GPU delegate support.
 */
public final class DelegateOptions {
    public final boolean enableGpuDelegateSupport;
    public final boolean loadRuntime;

    public DelegateOptions(boolean enableGpuDelegateSupport, boolean loadRuntime) {
        this.enableGpuDelegateSupport = enableGpuDelegateSupport;
        this.loadRuntime = loadRuntime;
    }
}
