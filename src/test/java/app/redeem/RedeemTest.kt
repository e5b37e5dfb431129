package app.redeem

import android.os.Looper
import app.dao.EntitlementStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unlockserver.UnlockServer

@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    /**
     * Points the settings at this test's server before the view model is made.
     */
    private val server = UnlockServer().also { RedeemSettings.serverBase = it.address }
    private val viewModel = RedeemViewModel(EntitlementStore(RuntimeEnvironment.getApplication()))

    private fun awaitMessage(): String? {
        repeat(500) {
            // Runs posted main-thread work each turn, for up to about five seconds (500 × 10 ms).
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.unlockMessage.value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun serverThatIsDownCountsAsInvalid() {
        // Closed before redeeming, so the request cannot reach it.
        server.close()
        viewModel.redeem("VEL-ABCD-EFGH")
        assertEquals("That unlock code is not valid.", awaitMessage())
    }
}
