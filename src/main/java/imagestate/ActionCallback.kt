/*
 * A single function object whose kind picks which callback runs. Each callback casts both its
 * argument and the stored target to the types it expects, does one action and returns Unit. A kind
 * paired with the wrong target or argument type fails with ClassCastException.
 */
package imagestate

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardViewModel
import app.dashboard.SaveDocumentCoroutine
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.serialization.encoding.Encoder
import kotlinx.coroutines.launch
import navigation.NavController
import app.documents.ReviewedScan as ScannedDocument
import androidx.compose.runtime.MutableState
import upload.UploadJob
import java.io.IOException

class ActionCallback(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Any? {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> {
			(p1 as Encoder).apply {
				encodeString(target as String)
				// The string from target is always followed by the constant int 5.
				encodeInt(5)
			}
			Unit
		}

		1 -> {
			p1 as IOException
			(target as UploadJob).apply {
				failed = true
			}
			Unit
		}

		2 -> {
			val resultObj = p1 as ActivityResult
			// Any result code other than RESULT_OK, or a result that cannot be parsed from the
			// intent, gives no scan.
			val scanned = if (resultObj.resultCode == Activity.RESULT_OK) {
				val result = GmsDocumentScanningResult.fromActivityResultIntent(resultObj.data)
				if (result != null) {
					val images = result.pages.orEmpty().map { it.imageUri }
					val pdf = result.pdf
					// The PDF's own page count wins, and the image count is used only without a
					// PDF: no PDF and three page images gives 3.
					val pageCount = pdf?.pageCount ?: images.size
					// A scan is built only when there are images or a PDF; otherwise scanned stays
					// null and nothing is saved.
					if (images.isNotEmpty() || pdf != null) ScannedDocument(
						images = images,
						pdfUri = pdf?.uri,
						pageCount = pageCount,
					) else null
				} else null
			} else null

			if (scanned != null) {
				val fragment = target as DashboardViewModel
				// Saving runs in the view model's scope, so it is cancelled with the view model
				// rather than blocking this callback.
				fragment.viewModelScope.launch {
					app.dashboard.SaveDocumentCoroutine(fragment, scanned)(this)
				}
			}
			Unit
		}

		3 -> {
			(target as ActivityResultLauncher<IntentSenderRequest>).launch(
				IntentSenderRequest(p1 as IntentSender, null, 0, 0)
			)
			Unit
		}

		4 -> {
			val id = (p1 as String)
			// For example, id "abc" navigates to "viewer/abc".
			val route = "viewer/$id"
			(target as NavController).navigate(route)
			Unit
		}

		else -> {
			(target as MutableState<String>).apply {
				value = p1 as String
			}
			Unit
		}
	}
}
