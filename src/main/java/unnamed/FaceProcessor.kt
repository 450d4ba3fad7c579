/*
 * Runs face detection on the bitmap, then stores the bitmap and the faces found in the model
 * before calling onFaces with the same list, so the callback already sees the model updated.
 */
package unnamed

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection

/** Finds the faces in a bitmap and makes it, with them, the model's processed image. */
class FaceProcessor(private val model: CropViewModel) {
    fun load(bitmap: Bitmap, onFaces: (List<Face>) -> Unit) {
        val faces = FaceDetection.getClient().process(bitmap)
        model.processedBitmap.value = bitmap
        model.faces.value = faces
        onFaces(faces)
    }
}
