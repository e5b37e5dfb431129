package com.vellumtap.scanner

import android.os.Looper
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToLog
import app.documents.ReviewedScan
import app.ocr.pageWithText
import app.redeem.RedeemSettings
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unlockserver.UnlockServer

/** MainActivity as Android starts it, with its content shown in a Compose UI test. */
@OptIn(ExperimentalTestApi::class)
class AppHarness(val test: ComposeUiTest) {
    /**
     * Properties initialise in order, so the server address is set before the activity is built
     * and its redeem calls reach this server.
     */
    val server = UnlockServer().also { RedeemSettings.serverBase = it.address }
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        // The activity must have set its content during setup, or this throws.
        test.setContent { activity.content!!() }
    }

    fun shown(text: String) = test.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Runs the main looper (where the view models work) and the UI until [condition] holds. */
    fun waitUntil(condition: () -> Boolean) {
        // The deadline is 20 seconds of wall time. On timeout the semantics tree is logged under
        // "APP" before the test fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // This runs everything queued on the main looper, because Robolectric does not run it
            // on its own.
            shadowOf(Looper.getMainLooper()).idle()
            // With the clock held (autoAdvance off), a snackbar stays up while a test looks for it.
            if (test.mainClock.autoAdvance) test.waitForIdle() else test.mainClock.advanceTimeByFrame()
            if (condition()) return
            Thread.sleep(10)
        }
        test.onRoot().printToLog("APP")
        throw AssertionError("Timed out waiting")
    }

    fun waitFor(text: String) = waitUntil { shown(text) }

    /** Saves documents straight through the activity's repository: a page per word, or one blank page. */
    fun save(count: Int, vararg words: String) = runBlocking {
        repeat(count) {
            // With no words there is one page with empty text. Each document gets its own new page
            // files.
            val pages = words.ifEmpty { arrayOf("") }.map { Uri.fromFile(pageWithText(activity.cacheDir, it)) }
            activity.repository.saveDocument(ReviewedScan(pages, null, pages.size))
        }
    }
}
