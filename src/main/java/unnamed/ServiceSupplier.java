/*
 * Produces one of several ad-service objects on demand from a shared parameter holder, choosing by
 * the kind fixed at construction. Kinds 0, 3 and 4 build a new object on each get() call from the
 * stored context and version info. Kinds 1 and 2 return stored values after a null check, kind 5
 * resolves a string, and any other kind returns the stored fallback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;

public final class ServiceSupplier implements LazyProvider {
    public ServiceSupplier(AdServiceParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    /**
     * Selects the branch in get(); any value outside 0 to 5 returns params.fallback.
     */
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // The casts assume params.context holds a Context and params.versionInfo a
                // VersionInfoParcel; any other type throws ClassCastException here and in the
                // later branches.
                return new AdServiceClient((Context) params.context, (VersionInfoParcel) params.versionInfo);
            case 1:
                Context context = (Context) params.context;
                Guards.checkNotNull(context);
                return context;
            case 2:
                WeakReference reference = (WeakReference) params.contextReference;
                Guards.checkNotNull(reference);
                return reference;
            case 3:
                return new ContextService((Context) params.context);
            case 4:
                return new zzk((Context) params.context, (VersionInfoParcel) params.versionInfo);
            case 5:
                zzs utils = zzt.zzc();
                // The string is resolved from the context and the afmaVersion field of the version
                // info, and it is checked before being returned.
                String resolved = utils.zze((Context) params.context, ((VersionInfoParcel) params.versionInfo).afmaVersion);
                Guards.checkNotNull(resolved);
                return resolved;
            default:
                return params.fallback;
        }
    }

    public final AdServiceParams params;
}
