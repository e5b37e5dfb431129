// Stand-in for ML Kit's document scanner (not served for this build; the real one is a device
// UI). Its "device" returns the page images that a run or test puts in ScannerDevice.pages, up to
// the page limit, as a scanner result without a PDF; with no pages it is cancelled.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResults
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

object ScannerDevice {
    @JvmStatic
    var pages: List<File> = emptyList()
}

class GmsDocumentScannerOptions private constructor(val pageLimit: Int) {
    class Builder {
        private var pageLimit = Int.MAX_VALUE

        /**
         * These setters are ignored here; ML Kit applies gallery import, formats and mode.
         */
        fun setGalleryImportAllowed(allowed: Boolean) = this

        fun setPageLimit(limit: Int) = apply { pageLimit = limit }

        fun setResultFormats(vararg formats: Int) = this

        fun setScannerMode(mode: Int) = this

        fun build() = GmsDocumentScannerOptions(pageLimit)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
        const val SCANNER_MODE_FULL = 1
    }
}

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner(options)
}

class GmsDocumentScanner internal constructor(private val options: GmsDocumentScannerOptions) {
    fun getStartScanIntent(activity: Activity): Task<IntentSender> {
        val intent = Intent(ACTION_SCAN).setPackage(activity.packageName)
        val sender = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE).intentSender
        ActivityResults.register(sender) {
            val pages = ScannerDevice.pages.take(options.pageLimit)
            if (pages.isEmpty()) {
                ActivityResult(Activity.RESULT_CANCELED, null)
            } else {
                ActivityResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_PAGES, ArrayList(pages.map(Uri::fromFile))))
            }
        }
        return Tasks.forResult(sender)
    }

    private companion object {
        const val ACTION_SCAN = "com.google.mlkit.vision.documentscanner.SCAN"
    }
}

internal const val EXTRA_PAGES = "com.google.mlkit.vision.documentscanner.PAGES"

class GmsDocumentScanningResult private constructor(val pages: List<Page>?, val pdf: Pdf?) {
    class Page(val imageUri: Uri)

    class Pdf(val uri: Uri, val pageCount: Int)

    companion object {
        @JvmStatic
        fun fromActivityResultIntent(data: Intent?): GmsDocumentScanningResult? {
            @Suppress("DEPRECATION")
            val pages = data?.getParcelableArrayListExtra<Uri>(EXTRA_PAGES) ?: return null
            // Never a PDF here, even when RESULT_FORMAT_PDF was asked for.
            return GmsDocumentScanningResult(pages.map(::Page), null)
        }
    }
}
