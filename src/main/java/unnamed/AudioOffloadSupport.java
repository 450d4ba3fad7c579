/*
 * A fixed set of three offload flags taken from a builder when constructed, so later changes to
 * that builder don't reach it.
 */
package unnamed;

/**
 * Which audio offload features are supported.
 */
public final class AudioOffloadSupport {
    public final boolean primaryFormatSupported;
    public final boolean secondaryOffloadGapless;
    public final boolean secondaryOffloadSupported;

    public AudioOffloadSupport(AudioOffloadSupportBuilder builder) {
        this.primaryFormatSupported = builder.primaryFormatSupported;
        this.secondaryOffloadGapless = builder.secondaryOffloadGapless;
        this.secondaryOffloadSupported = builder.secondaryOffloadSupported;
    }
}
