/*
 * Pairs a context with the version info it was created for; both are fixed at construction and
 * read directly through public fields.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * A client of the ad service for a context and SDK version.
 */
public final class AdServiceClient {
    public final Context context;
    public final VersionInfoParcel versionInfo;

    public AdServiceClient(Context context, VersionInfoParcel versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
