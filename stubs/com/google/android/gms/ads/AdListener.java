// Stand-in for the ad SDK, which cannot run here: every load delivers a plain ad at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
