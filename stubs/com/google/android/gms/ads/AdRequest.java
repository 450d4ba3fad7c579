// Stand-in for the ad SDK, which cannot run here: every load delivers a plain ad at once.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
