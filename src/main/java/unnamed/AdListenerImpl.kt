/*
 * Reports native ad load failures to the log under the MainActivity tag; other ad events keep
 * AdListener's empty defaults.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Logs a native ad that failed to load. */
class AdListenerImpl : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("MainActivity", "Native ad failed to load: ${error.message}")
    }
}
