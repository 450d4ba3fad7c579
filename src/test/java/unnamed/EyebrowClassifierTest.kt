/*
 * Drives EyebrowClassifier against the shared model start recorded in
 * ModelRegistry.initializations. A classify call made before the model is ready is parked as
 * pendingRequest. A second classifier reuses the single recorded start instead of adding one. Once
 * starting completes, the parked request is served and fills the view model with one prediction
 * per label, in descending confidence.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EyebrowClassifierTest {
    @Test
    fun aRequestWaitsForTheSharedStartAndAFailedInferenceGivesNoResults() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared under its own lock so that a start left by another test cannot satisfy the count
        // check below.
        synchronized(ModelRegistry.initializations) { ModelRegistry.initializations.clear() }
        val model = CropViewModel(app)
        val callback = CallbackWrapper(ModelCallback(model, 6), 0)
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val classifier = EyebrowClassifier(app)
        classifier.classify(bitmap, callback)
        assertNotNull(classifier.pendingRequest)
        val second = EyebrowClassifier(app)
        assertEquals(1, ModelRegistry.initializations.size)

        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds, idling the main looper so posted completion work can run.
        while (!(classifier.initialized && second.initialized) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(classifier.pendingRequest)
        val predictions = model.uiState.value.predictions
        assertEquals(classifier.labels.size, predictions.size)
        assertTrue(predictions.zipWithNext().all { (a, b) -> a.confidence >= b.confidence })

        // A one-entry label list makes the next classification fail, and the callback then
        // publishes NoResults.LIST.
        classifier.labels = arrayListOf("too few labels")
        classifier.classify(bitmap, callback)
        assertEquals(NoResults.LIST, model.uiState.value.predictions)
    }
}
