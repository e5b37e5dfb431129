// Stand-in for androidx.activity's ComponentActivity (not served for this build): an Activity
// that keeps the Compose content setContent gives it, for the start and tests to render with
// Compose's desktop scene or test API.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null
        internal set
}
