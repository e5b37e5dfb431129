package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow

/** A flow's values kept in a composition state, as the compiled-form slots read them. */
@Composable
fun <T> Flow<T>.asState(initial: T): MutableState<Any?> {
    val state = remember(this) { mutableStateOf<Any?>(initial) }
    // Both keyed on the flow, so a new flow restarts collecting; the initial value shows until the
    // first one arrives.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
