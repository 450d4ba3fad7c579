/*
 * Timer runs fire on the timer's own thread, so run posts loadNativeAd to the activity's UI
 * thread.
 */
package unnamed

import com.daltevo.eyebrowtypes.MainActivity
import java.util.TimerTask

/** Loads a fresh native ad on the activity's main thread. */
class AdRefreshTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.loadNativeAd() }
    }
}
