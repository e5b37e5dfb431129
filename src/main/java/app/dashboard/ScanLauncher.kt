/*
 * Gates scanning on the plan: a Pro user, or one with free slots left, gets the ML Kit document
 * scanner; anyone else gets onFallback. The start intent arrives asynchronously as a Task. Its
 * success listener wraps resultCallback in an ActionCallback, and its failure listener is built
 * from the view model. Both are registered on TaskExecutors.MAIN_THREAD.
 */
package app.dashboard

import androidx.compose.runtime.MutableState

import imagestate.ActionCallback

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning

/** Starts the document scanner, or calls [onFallback] when no free scans remain. */
class ScanLauncher(
    private val uiState: MutableState<Any?>,
    private val onFallback: () -> Any?,
    private val activity: Activity,
    private val resultCallback: ActivityResultLauncher<IntentSenderRequest>,
    private val scanState: DashboardViewModel,
) : () -> Any? {
    override fun invoke(): Any? {
        // For example, isPro false with remainingFreeSlots 0 takes the fallback, while a count of
        // 1 starts the scanner.
        if ((uiState.value as DashboardUiState).isPro ||
            (uiState.value as DashboardUiState).remainingFreeSlots > 0
        ) {
            // Options and client are built fresh on each call; nothing is kept between scans.
            val options = GmsDocumentScannerOptions.Builder()
                .setGalleryImportAllowed(true)
                .setPageLimit(100)
                // PDF and JPEG results.
                .setResultFormats(
                    GmsDocumentScannerOptions.RESULT_FORMAT_PDF,
                    GmsDocumentScannerOptions.RESULT_FORMAT_JPEG,
                )
                .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
                .build()
            val client: GmsDocumentScanner = GmsDocumentScanning.getClient(options)
            val startScanIntent = client.getStartScanIntent(activity)
            val onSuccess = Y.h(3, ActionCallback(3, resultCallback))
            val task = startScanIntent as Task<Any?>
            val mainThread = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(mainThread, onSuccess)
            task.addOnFailureListener(mainThread, Y.h(4, scanState))
        } else {
            onFallback.invoke()
        }
        return Unit
    }
}
