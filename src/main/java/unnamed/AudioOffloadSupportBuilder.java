/*
 * Collects three offload flags and builds an AudioOffloadSupport from itself, returning null with
 * a warning when a secondary flag is set but primary format support is not.
 */
package unnamed;

public final class AudioOffloadSupportBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryOffloadGapless = false;
    public boolean secondaryOffloadSupported;
    public AudioOffloadSupport build() {
        if (!this.primaryFormatSupported && (this.secondaryOffloadSupported || this.secondaryOffloadGapless)) {
            Logger.w("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        return new AudioOffloadSupport(this);
    }
}
