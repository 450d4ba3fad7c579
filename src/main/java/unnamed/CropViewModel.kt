/*
 * Holds editor state in an AndroidViewModel so it outlives configuration changes. originalBitmap
 * is Compose state while the rest are flows, so they are observed in different ways.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The image being worked on, its faces, the editor's settings and the latest analysis. */
class CropViewModel(application: Application) : AndroidViewModel(application) {
    val settings = MutableStateFlow(EditorSettings())
    val errorMessage = MutableStateFlow<String?>(null)
    val originalBitmap = mutableStateOf<Bitmap?>(null)
    val processedBitmap = MutableStateFlow<Bitmap?>(null)
    val faces = MutableStateFlow<List<Face>>(emptyList())
    /**
     * Properties initialize in declared order, so processor receives this before result and
     * bitmapProcessor are assigned.
     */
    val processor = FaceProcessor(this)
    @JvmField
    val result = AnalysisState()
    /**
     * The same flow as result.flow, exposed as a read-only StateFlow.
     */
    val uiState: StateFlow<AnalysisResult> get() = result.flow
    @JvmField
    val bitmapProcessor = BitmapProcessor(EyebrowClassifier(application))

    /** Starts a new analysis of the image at [uri]. */
    fun setImageUri(uri: Uri) {
        result.flow.value = AnalysisResult(uri, emptyList())
    }

    /** Shows the image at [uri]; its faces come from [processor]. */
    fun load(uri: Uri) {
        // Decodes on the calling thread; a null stream or undecodable data leaves no original
        // bitmap.
        originalBitmap.value = getApplication<Application>().contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it)
        }
        // Clearing these keeps the previous image's processed copy and faces from showing with the
        // new one.
        processedBitmap.value = null
        faces.value = emptyList()
    }
}
