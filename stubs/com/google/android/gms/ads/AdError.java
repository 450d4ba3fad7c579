// Stand-in for the ad SDK, which cannot run here: every load delivers a plain ad at once.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
