// Stand-in for the ad SDK, which cannot run here: every load delivers a plain ad at once.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;
    private final String callToAction;
    private final Double starRating;
    public boolean destroyed;

    public NativeAd(String headline, String callToAction, Double starRating) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.starRating = starRating;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public void destroy() {
        // Only sets destroyed; the SDK's destroy releases the ad's resources.
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
