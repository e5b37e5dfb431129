// Stand-in for activity-compose (not served for this build): setContent keeps the content with
// its LocalContext; a launcher for IntentSender results asks the system stand-in for the result
// and hands it over on the main thread, as Android does.
package androidx.activity.compose

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResults
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    this.content = { CompositionLocalProvider(LocalContext provides this) { content() } }
}

@Composable
fun rememberLauncherForActivityResult(
    @Suppress("UNUSED_PARAMETER") contract: ActivityResultContracts.StartIntentSenderForResult,
    onResult: (ActivityResult) -> Unit,
): ActivityResultLauncher<IntentSenderRequest> {
    val currentOnResult = rememberUpdatedState(onResult)
    return remember {
        object : ActivityResultLauncher<IntentSenderRequest>() {
            override fun launch(input: IntentSenderRequest) {
                // Answered at once here; Android returns it only after the started activity
                // finishes.
                val result = ActivityResults.start(input)
                Handler(Looper.getMainLooper()).post { currentOnResult.value(result) }
            }
        }
    }
}
