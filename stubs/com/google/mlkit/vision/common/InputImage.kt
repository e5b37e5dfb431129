// Stand-in for ML Kit's InputImage (not served for this build): a bitmap to read.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap) {
    companion object {
        /** Only upright images (rotation 0) are taken. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            require(rotationDegrees == 0) { "Only upright images are read" }
            return InputImage(bitmap)
        }
    }
}
