// Stand-in for the ad SDK, which cannot run here: reads an ad setting from the app's default SharedPreferences.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class zzac {
    private zzac() {
    }

    public static Object zzb(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getAll().get(name);
    }
}
