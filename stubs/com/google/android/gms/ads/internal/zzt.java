// Stand-in for the ad SDK, which cannot run here: the SDK's shared services; errors go to the log.
package com.google.android.gms.ads.internal;

import android.util.Log;

import com.google.android.gms.ads.internal.util.zzs;

public final class zzt {
    private static final zzt ERRORS = new zzt();
    private static final zzs UTILS = new zzs();

    private zzt() {
    }

    public static zzt zzh() {
        return ERRORS;
    }

    public static zzs zzc() {
        return UTILS;
    }

    public void e(String where, Throwable error) {
        Log.e("Ads", where, error);
    }
}
