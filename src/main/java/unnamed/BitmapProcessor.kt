/*
 * Wraps the callback as kind 0, which takes CallbackWrapper's non-3 path and hands the predictions
 * on unchanged.
 */
package unnamed

import android.graphics.Bitmap

/** Classifies a bitmap and hands the predictions to the callback. */
class BitmapProcessor(private val classifier: EyebrowClassifier) {
    fun process(bitmap: Bitmap, callback: ModelCallback) {
        classifier.classify(bitmap, CallbackWrapper(callback, 0))
    }
}
