package app.ocr

import android.graphics.Bitmap
import app.thumbnail.PageBitmapDecoder
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizerOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * On-device text recognition of one page.
 */
class OcrEngine {
    /**
     * Made once per engine and reused for every page.
     */
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /** The page's text, empty when it has none. */
    suspend fun recognize(page: Bitmap): String = suspendCancellableCoroutine { continuation ->
        recognizer.process(InputImage.fromBitmap(page, 0))
            .addOnSuccessListener({ it.run() }) { continuation.resume(it.text) }
            .addOnFailureListener({ it.run() }) { continuation.resumeWithException(it) }
    }
}

/**
 * Reads every page in order and joins the text of those that have any.
 */
suspend fun runOcrPages(pageImages: List<File>, engine: OcrEngine): String =
    pageImages.map { engine.recognize(PageBitmapDecoder.decodePageBitmap(null, it)).trim() }
        .filter { it.isNotEmpty() }
        .joinToString("\n\n")
