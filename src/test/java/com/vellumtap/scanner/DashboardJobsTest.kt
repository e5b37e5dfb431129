package com.vellumtap.scanner

import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    @After
    fun noPages() {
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
        mainClock.autoAdvance = false
        onNodeWithText("+ Scan Document", useUnmergedTree = true).performClick()
        app.waitFor("Document saved on this device.")
        app.waitFor("2 pages")
        app.waitFor("2 of 3 free documents left")
    }

    @Test
    fun shareAndDeleteFromTheCard() = runComposeUiTest {
        val app = AppHarness(this)
        app.save(1, "RECEIPT")
        app.waitFor("1 page")
        onNodeWithContentDescription("Share PDF").performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity.application).nextStartedActivity.action)
        onNodeWithContentDescription("Delete").performClick()
        app.waitFor("No documents yet")
    }

    @Test
    fun scanWithoutFreeSlotsOpensThePaywall() = runComposeUiTest {
        val app = AppHarness(this)
        app.save(3)
        app.waitFor("0 of 3 free documents left")
        ScannerDevice.pages = listOf(pageWithText(app.activity.cacheDir, "FOUR"))
        onNodeWithText("+ Scan Document", useUnmergedTree = true).performClick()
        app.waitFor("Unlock VellumTap Pro")
        assertEquals(3, kotlinx.coroutines.runBlocking { app.activity.repository.documents.first().size })
    }

    @Test
    fun paywallChecksTheCode() = runComposeUiTest {
        val app = AppHarness(this)
        app.save(1)
        app.waitFor("2 of 3 free documents left")
        onNodeWithText("Unlock Pro").performClick()
        app.waitFor("Redeem code")
        onNodeWithText("Unlock code").performTextInput("vel-12")
        onNodeWithText("Redeem code").performClick()
        app.waitFor("Use a code like VEL-XXXX-XXXX.")
        onNodeWithText("vel-12").performTextClearance()
        onNodeWithText("Unlock code").performTextInput("VEL-ABCD-EFGH")
        onNodeWithText("Redeem code").performClick()
        app.waitFor("That unlock code is not valid.")
        assertEquals(1, app.server.requests)
    }
}
