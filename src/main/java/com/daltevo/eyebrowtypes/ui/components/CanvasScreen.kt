/*
 * Draws the current image at its own shape, turned by rotationAngle, below a row of buttons, with
 * the error text and native ad after it. In mode 0 it strokes each face's bounding box and may lay
 * a label in the chosen font on top. All state comes in as parameters and every change goes out
 * through the callbacks, so the screen changes only when its caller passes new values back.
 */
package com.daltevo.eyebrowtypes.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.mlkit.vision.face.Face
import unnamed.AdContent
import unnamed.EditorSettings

/**
 * The image (the processed one, else the original) turned by the rotation, with its faces marked
 * and the chosen type over the first one, the error text and the native ad.
 */
@Composable
fun CanvasScreen(
    nativeAd: NativeAd?,
    processedBitmap: Bitmap?,
    originalBitmap: Bitmap?,
    faces: List<Face>,
    rotationAngle: Float,
    settings: EditorSettings,
    isDarkMode: Boolean,
    errorMessage: String,
    selectedMode: Int,
    onBack: () -> Unit,
    onPickImage: () -> Unit,
    onUpdateSettings: (EditorSettings) -> Unit,
    onToggleDarkMode: () -> Unit,
    onErrorMessage: (String) -> Unit
) {
    // A processed bitmap wins over the original whenever both exist; with neither, nothing is
    // drawn between the buttons and the error text.
    val image = processedBitmap ?: originalBitmap
    // Keyed on whether an image exists, not on which one, so swapping one bitmap for another
    // doesn't rerun it; when an image appears the message is set to empty, which also clears any
    // other error set before.
    LaunchedEffect(image == null) { onErrorMessage(if (image == null) "No image loaded." else "") }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Button(onClick = onBack) { Text("Back") }
            Button(onClick = onPickImage) { Text("Pick") }
            // Writes rotation 0 into a copy of settings, keeping face and fontId; the drawing
            // itself turns by rotationAngle.
            Button(onClick = { onUpdateSettings(settings.copy(rotation = 0f)) }) { Text("Reset") }
            Button(onClick = onToggleDarkMode) { Text(if (isDarkMode) "Light" else "Dark") }
        }
        if (image != null) {
            // fill = false lets the box be shorter than the leftover height, and aspectRatio keeps
            // the image's shape, e.g. 1200 by 800 gives 1.5; rotate turns only the drawing, so the
            // box's layout size stays unturned.
            Box(Modifier.weight(1f, fill = false).aspectRatio(image.width.toFloat() / image.height).rotate(rotationAngle)) {
                Canvas(Modifier.matchParentSize()) {
                    drawImage(image.asImageBitmap(), dstSize = IntSize(size.width.toInt(), size.height.toInt()))
                    // Mode 0 marks the faces; other modes show the image alone.
                    if (selectedMode == 0) {
                        // One factor serves both axes because the box has the image's ratio, and
                        // boxes are taken as bitmap pixels: a 1000 px wide bitmap drawn 500 px
                        // wide gives 0.5, so a box left of 200 lands at 100.
                        val scale = size.width / image.width
                        faces.forEach { face ->
                            val box = face.boundingBox
                            drawRect(
                                Color(0xFF00E676),
                                topLeft = Offset(box.left * scale, box.top * scale),
                                size = Size(box.width() * scale, box.height() * scale),
                                style = Stroke(width = 4f)
                            )
                        }
                    }
                }
                // The label is centred in the box rather than placed on a face, and appears only
                // once settings holds a face.
                if (selectedMode == 0 && settings.face != null) {
                    Text(
                        "Eyebrow",
                        color = Color(0xFFFF4081),
                        fontSize = 28.sp,
                        fontFamily = FontFamily(Font(settings.fontId)),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
        if (errorMessage.isNotEmpty()) {
            Text(errorMessage, color = Color(0xFFFF5252))
        }
        nativeAd?.let { AdContent(it) }
    }
}
