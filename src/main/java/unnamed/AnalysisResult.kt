/*
 * The flow starts with no image and no predictions; as a data class, an equal result set again
 * isn't re-emitted.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow

/** An analysed image and its predictions, highest confidence first. */
data class AnalysisResult(@JvmField val imageUri: Uri?, @JvmField val predictions: List<ConfidenceEntry>)

/** The latest analysis. */
class AnalysisState {
    @JvmField
    val flow = MutableStateFlow(AnalysisResult(null, emptyList()))
}
