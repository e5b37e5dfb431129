/*
 * Runs the server check off the main thread; a rejected code sets the view model's error message,
 * while an accepted one records the unlock in the entitlement preferences and clears the redeem
 * flag.
 */
package app.redeem

import androidx.datastore.preferences.core.edit
import app.dao.entitlementDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockCodeCheck(private val viewModel: RedeemViewModel, private val key: String) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        // The blocking HTTP call runs on the IO dispatcher.
        val valid = withContext(Dispatchers.IO) { RedeemRequest(key).invoke(this) }

        if (!valid) {
            viewModel.unlockState.value = "That unlock code is not valid."
            return
        }

        val entitlement = viewModel.entitlementStore
        val dao = entitlementDao(entitlement.context)

        dao.edit { preferences -> entitlement.unlock(preferences) }

        viewModel.redeemState.value = false
    }
}
