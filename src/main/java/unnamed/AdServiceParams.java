/*
 * Holds four values typed as plain Object, so any kind can be passed in and a reader must cast
 * each; none is checked here.
 */
package unnamed;

/**
 * What ServiceSupplier builds its objects from.
 */
public final class AdServiceParams {
    public final Object context;
    public final Object versionInfo;
    public final Object contextReference;
    public final Object fallback;

    public AdServiceParams(Object context, Object versionInfo, Object contextReference, Object fallback) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.contextReference = contextReference;
        this.fallback = fallback;
    }
}
