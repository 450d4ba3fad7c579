/*
 * Every message goes to Android's log under the single tag "Media"; overflow is logged as an error
 * and everything else as a warning.
 */
package unnamed;

import android.util.Log;

/**
 * Logging shared by the media parts.
 */
public final class Logger {
    private static final String TAG = "Media";

    private Logger() {
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    /** Reports a queue that cannot grow any further. */
    public static void reportOverflow() {
        Log.e(TAG, "Queue capacity overflow");
    }
}
