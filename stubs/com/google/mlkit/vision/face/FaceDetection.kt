// Stand-in for ML Kit face detection, which cannot run here: an image has one face, the bounding
// box of the pixels that differ from its top-left (background) colour; a flat image has none.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import kotlin.math.abs

class Face(val boundingBox: Rect)

object FaceDetection {
    fun getClient(): FaceDetector = FaceDetector()
}

class FaceDetector {
    /**
     * Returns the faces directly; ML Kit's process takes an InputImage and returns a Task.
     */
    fun process(bitmap: Bitmap): List<Face> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val background = pixels[0]
        var left = w
        var top = h
        var right = -1
        var bottom = -1
        for (y in 0 until h) for (x in 0 until w) {
            val p = pixels[y * w + x]
            val distance = abs(Color.red(p) - Color.red(background)) +
                abs(Color.green(p) - Color.green(background)) + abs(Color.blue(p) - Color.blue(background))
            if (distance > 60) {
                left = minOf(left, x)
                top = minOf(top, y)
                right = maxOf(right, x)
                bottom = maxOf(bottom, y)
            }
        }
        return if (right < 0) emptyList() else listOf(Face(Rect(left, top, right + 1, bottom + 1)))
    }
}
