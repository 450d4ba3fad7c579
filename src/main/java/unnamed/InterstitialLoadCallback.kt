/*
 * The ad loader calls one of these methods. Success stores the ad in the activity's field; failure
 * logs the reason and sets the field to null, so no ad from an earlier load stays there.
 */
package unnamed

import android.util.Log
import com.daltevo.eyebrowtypes.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the loaded interstitial in the activity, or clears it when loading fails. */
class InterstitialLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        activity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("MainActivity", "Interstitial failed to load: ${error.message}")
        activity.interstitialAd = null
    }
}
