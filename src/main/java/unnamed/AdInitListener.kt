/*
 * Receives the Mobile Ads SDK's initialization callback and only logs it under the MainActivity
 * tag; the status passed in is not examined.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Logs that the ad SDK is ready. */
class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.d("MainActivity", "Ads initialized")
    }
}
