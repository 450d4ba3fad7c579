package unnamed

import com.daltevo.eyebrowtypes.R
import com.google.mlkit.vision.face.Face

/** What the fine-tuning screen edits: the face it works on, the type (a font) and the rotation. */
data class EditorSettings(
    val face: Face? = null,
    val fontId: Int = R.font.aap_itarabata_wear,
    val rotation: Float = 0f
)
