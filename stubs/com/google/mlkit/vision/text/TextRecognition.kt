// Stand-in for ML Kit's on-device text recognition (not served for this build). It hands each
// image to Debian's tesseract (packages tesseract-ocr and tesseract-ocr-eng) and answers what it
// read; a failure to run it fails the task with tesseract's message.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.io.IOException

class Text(val text: String)

class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}

object TextRecognition {
    @JvmStatic
    fun getClient(@Suppress("UNUSED_PARAMETER") options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}

class TextRecognizer internal constructor() {
    /**
     * Blocks until tesseract ends; ML Kit's process returns a pending task at once.
     */
    fun process(image: InputImage): Task<Text> {
        val png = File.createTempFile("ocr", ".png")
        return try {
            png.outputStream().use { image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", png.path, "stdout", "-l", "eng")
                .apply { environment()["OMP_THREAD_LIMIT"] = "1" }
                .start()
            val errors = StringBuilder()
            val reader = Thread { errors.append(process.errorStream.bufferedReader().readText()) }.apply { start() }
            val output = process.inputStream.bufferedReader().readText()
            reader.join()
            if (process.waitFor() != 0) throw IOException("Text recognition failed: ${errors.trim()}")
            Tasks.forResult(Text(output.trim()))
        } catch (e: IOException) {
            Tasks.forException(e)
        } finally {
            png.delete()
        }
    }
}
