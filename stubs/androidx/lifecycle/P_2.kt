// lifecycle-viewmodel's viewModelScope under its renamed name.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object P_2 {
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
