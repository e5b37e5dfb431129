package app.redeem

import android.content.Intent
import android.os.Looper
import app.dao.EntitlementStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unlockserver.UnlockServer

@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = UnlockServer().also { RedeemSettings.serverBase = it.address }
    private val store = EntitlementStore(context)
    private val viewModel = RedeemViewModel(store)

    @After
    fun stopServer() = server.close()

    private fun awaitMessage(): String? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.unlockMessage.value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun malformedCodeShowsTheHintAndSendsNothing() {
        viewModel.redeem("vel-12")
        assertEquals("Use a code like VEL-XXXX-XXXX.", awaitMessage())
        assertEquals(0, server.requests)
        viewModel.clearError()
        assertNull(viewModel.unlockMessage.value)
    }

    @Test
    fun wellFormedCodeIsRefusedAndProStaysOff() {
        viewModel.redeem(" vel-abcd-efgh ")
        assertEquals("That unlock code is not valid.", awaitMessage())
        assertEquals(1, server.requests)
        assertFalse(runBlocking { store.isPremium.first() })
    }

    @Test
    fun serverThatIsDownCountsAsInvalid() {
        server.close()
        viewModel.redeem("VEL-ABCD-EFGH")
        assertEquals("That unlock code is not valid.", awaitMessage())
    }

    @Test
    fun checkoutOpensTheConfiguredPage() {
        RedeemSettings.checkoutUrl = "http://checkout.test/pay"
        viewModel.openCheckout(context)
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://checkout.test/pay", intent.dataString)
    }
}
