// Stand-in for the ad SDK, which cannot run here: the ad loader of a context and SDK version, holding both.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzk {
    public final Context context;
    public final VersionInfoParcel versionInfo;

    public zzk(Context context, VersionInfoParcel versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
