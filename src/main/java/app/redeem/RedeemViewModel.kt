/*
 * Holds the redeem screen's state: a nullable error message and a redeem flag, each also exposed
 * read-only, plus the entitlement store that UnlockCodeCheck writes through. Redeeming hands the
 * code to an action runner.
 */
package app.redeem

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.EntitlementStore
import app.ocr.ui.ActionRunner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class RedeemViewModel(val entitlementStore: EntitlementStore) : ViewModel() {
    /**
     * Null means there is no error to show; UnlockCodeCheck sets a message when a code is
     * rejected.
     */
    val unlockState: MutableStateFlow<String?> = MutableStateFlow(null)
    val redeemState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val redeemStatus: StateFlow<Boolean> = redeemState.asStateFlow()
    val unlockMessage: StateFlow<String?> = unlockState.asStateFlow()

    init {
        entitlementStore.unlocked.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    /** Opens the web checkout page in the browser. */
    fun openCheckout(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application context.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(RedeemSettings.checkoutUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    fun clearError() {
        unlockState.value = null
    }

    /** Checks the code's form, then asks the unlock server. */
    fun redeem(code: String) = ActionRunner(this, mutableStateOf(code), 2).invoke()

    companion object {
        val CODE_PATTERN = Regex("^VEL-[23456789ABCDEFGHJKLMNPQRSTUVWXYZ]{4}-[23456789ABCDEFGHJKLMNPQRSTUVWXYZ]{4}$")
    }
}
