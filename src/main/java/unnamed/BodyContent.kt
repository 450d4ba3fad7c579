/*
 * Shows an analysis result: the image behind its URI, decoded during composition, above the chart
 * of its predictions.
 */
package unnamed

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The analysed image and the chart of its predictions. */
@Composable
fun BodyContent(state: AnalysisResult) {
    val context = LocalContext.current
    // Decoded once per URI and kept across recompositions; a null URI, a null stream or
    // undecodable data leaves the bitmap null, and then only the chart shows.
    val bitmap = remember(state.imageUri) {
        state.imageUri?.let { uri -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
    }
    Column(Modifier.fillMaxWidth().padding(top = 72.dp)) {
        bitmap?.let {
            Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp))
        }
        // The chart is drawn even when the prediction list is empty.
        ConfidenceChart(state.predictions)
    }
}
