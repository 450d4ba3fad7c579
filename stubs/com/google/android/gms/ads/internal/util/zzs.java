// Stand-in for the ad SDK, which cannot run here: builds the SDK version string of an app.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzs {
    public String zze(Context context, String afmaVersion) {
        return afmaVersion + " " + context.getPackageName();
    }
}
