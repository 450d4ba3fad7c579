/*
 * Ties the share step to the interstitial's outcome, so sharing goes on whether the ad closes
 * normally or never appears.
 */
package unnamed;

import com.daltevo.eyebrowtypes.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Runs the share once the interstitial has closed, or could not be shown.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final ShareTask shareTask;

    public AdDismissCallback(MainActivity activity, ShareTask shareTask) {
        this.activity = activity;
        this.shareTask = shareTask;
    }

    /**
     * Both overrides run the same task, so the share follows the ad in either case.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        shareTask.invoke();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        shareTask.invoke();
    }
}
