// Compose's rememberScrollState and verticalScroll under renamed names.
package L2

import compiledform.composeWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object f_2 {
    fun p0(composer: Composer): ScrollState = composeWith(composer) { rememberScrollState() }

    fun v0(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
