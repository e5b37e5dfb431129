package com.vellumtap.scanner

import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import app.ocr.pageWithText
import com.google.mlkit.vision.documentscanner.ScannerDevice
import org.junit.After
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    @After
    fun noPages() {
        // ScannerDevice.pages is static, so clearing it keeps one test's pages from feeding the
        // next test's scan.
        ScannerDevice.pages = emptyList()
    }

    @Test
    fun emptyDashboard() = runComposeUiTest {
        val app = AppHarness(this)
        // The plan header heads the list, so an empty dashboard shows only the empty state.
        app.waitFor("No documents yet")
        onNodeWithText("VellumTap").assertExists()
        onNodeWithText("Offline · on-device").assertExists()
        onNodeWithText("+ Scan Document", useUnmergedTree = true).assertExists()
    }

    @Test
    fun scanAndSaveTwoPages() = runComposeUiTest {
        val app = AppHarness(this)
        ScannerDevice.pages = listOf(pageWithText(app.activity.cacheDir, "ONE"), pageWithText(app.activity.cacheDir, "TWO"))
        // The clock is held so that the "Document saved" snackbar is still up when the test looks
        // for it.
        mainClock.autoAdvance = false
        onNodeWithText("+ Scan Document", useUnmergedTree = true).performClick()
        app.waitFor("Document saved on this device.")
        app.waitFor("2 pages")
        // One saved document out of three free ones leaves two.
        app.waitFor("2 of 3 free documents left")
    }

    @Test
    fun shareAndDeleteFromTheCard() = runComposeUiTest {
        val app = AppHarness(this)
        app.save(1, "RECEIPT")
        app.waitFor("1 page")
        // The PDF path is read before sharing so the bytes that are handed out can be compared
        // with the file.
        val pdf = runBlocking { app.activity.repository.documents.first().single().pdfFile }
        onNodeWithContentDescription("Share PDF").performClick()
        // Sharing starts a chooser, and the send intent rides inside it as EXTRA_INTENT.
        val chooser = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI must open through the app's own content resolver and yield exactly the
        // saved PDF.
        val opened = app.activity.contentResolver.openFileDescriptor(uri, "r")!!
        assertArrayEquals(pdf.readBytes(), ParcelFileDescriptor.AutoCloseInputStream(opened).use { it.readBytes() })
        onNodeWithContentDescription("Delete").performClick()
        app.waitFor("No documents yet")
    }

    @Test
    fun scanWithoutFreeSlotsOpensThePaywall() = runComposeUiTest {
        val app = AppHarness(this)
        // Three blank documents use up every free slot.
        app.save(3)
        app.waitFor("0 of 3 free documents left")
        ScannerDevice.pages = listOf(pageWithText(app.activity.cacheDir, "FOUR"))
        onNodeWithText("+ Scan Document", useUnmergedTree = true).performClick()
        app.waitFor("Unlock VellumTap Pro")
        // After the paywall opens, no fourth document has been saved.
        assertEquals(3, runBlocking { app.activity.repository.documents.first().size })
    }

    @Test
    fun paywallChecksTheCode() = runComposeUiTest {
        val app = AppHarness(this)
        app.save(1)
        app.waitFor("2 of 3 free documents left")
        onNodeWithText("Unlock Pro").performClick()
        app.waitFor("Redeem code")
        onNodeWithText("Buy now", substring = true).performClick()
        val checkout = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, checkout.action)
        // The checkout page lies on the test server, so its address follows the server address.
        assertEquals("${app.server.address}/checkout", checkout.dataString)
        onNodeWithText("Unlock code").performTextInput("vel-12")
        onNodeWithText("Redeem code").performClick()
        // The lowercase, short code is refused locally with a format hint.
        app.waitFor("Use a code like VEL-XXXX-XXXX.")
        // Editing the code clears the hint.
        onNodeWithText("vel-12").performTextClearance()
        // The check is on the hint's prefix, because the full hint text is gone by then.
        app.waitUntil { !app.shown("Use a code like") }
        onNodeWithText("Unlock code").performTextInput("VEL-ABCD-EFGH")
        onNodeWithText("Redeem code").performClick()
        app.waitFor("That unlock code is not valid.")
        // The malformed code was never sent, and the refusal leaves Pro off.
        assertEquals(1, app.server.requests)
        assertFalse(runBlocking { app.activity.repository.isPremium.first() })
    }
}
