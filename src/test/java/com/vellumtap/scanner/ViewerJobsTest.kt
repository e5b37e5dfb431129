package com.vellumtap.scanner

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.datastore.preferences.core.edit
import app.dao.EntitlementStore
import app.dao.entitlementDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ViewerJobsTest {
    /** Saves one document with a page for each of the words, and opens it. */
    private fun AppHarness.open(vararg pages: String) {
        save(1, *pages)
        // The count label matches the card's wording: singular for one page, plural otherwise.
        val count = if (pages.size == 1) "1 page" else "${pages.size} pages"
        waitFor(count)
        // A substring match is used because the card shows more than the count.
        test.onNodeWithText(count, substring = true).performClick()
        waitFor("Page 1 of ${pages.size}")
    }

    @Test
    fun openRenameAndBlankTitle() = runComposeUiTest {
        val app = AppHarness(this)
        app.open("RECEIPT", "TOTAL")
        // Tapping the title opens the rename dialog.
        onNodeWithText("Scan · ", substring = true).performClick()
        app.waitFor("Rename document")
        // The field starts with the current title, so it is cleared before typing.
        onNode(hasSetTextAction()).performTextClearance()
        onNode(hasSetTextAction()).performTextInput("Groceries")
        onNodeWithText("Save").performClick()
        app.waitUntil { app.shown("Groceries") && !app.shown("Rename document") }
        onNodeWithText("Groceries").performClick()
        app.waitFor("Rename document")
        onNode(hasSetTextAction()).performTextClearance()
        // Saving a blank title brings back the default "Scan · " title instead of an empty one.
        onNodeWithText("Save").performClick()
        app.waitUntil { !app.shown("Groceries") && app.shown("Scan · ") }
    }

    @Test
    fun shareAndDeleteFromTheTopBar() = runComposeUiTest {
        val app = AppHarness(this)
        app.open("RECEIPT")
        // The document is read before deleting so its files can be checked afterwards.
        val saved = runBlocking { app.activity.repository.documents.first().single() }
        onNodeWithContentDescription("Share PDF").performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity.application).nextStartedActivity.action)
        onNodeWithContentDescription("Delete").performClick()
        app.waitFor("No documents yet")
        assertTrue(runBlocking { app.activity.repository.dao.count() } == 0)
        // Deleting removes the PDF, the cover and the page images as well as the database row.
        assertFalse(saved.pdfFile.exists() || saved.coverFile.exists() || saved.pageImages.first().exists())
    }

    @Test
    fun extractTextNeedsPro() = runComposeUiTest {
        val app = AppHarness(this)
        app.open("RECEIPT")
        // The clock is held so the refusal snackbar stays up long enough to be found.
        mainClock.autoAdvance = false
        onNodeWithText("Extract text").performClick()
        app.waitFor("Unlock Pro to extract text.")
    }

    @Test
    fun extractTextWithProAndCopyIt() = runComposeUiTest {
        val app = AppHarness(this)
        val entitlements = EntitlementStore(app.activity.applicationContext)
        // This marks Pro straight in the entitlement store, with no redeem request.
        runBlocking { entitlementDao(app.activity.applicationContext).edit { entitlements.unlock(it) } }
        app.open("INVOICE 42")
        // The viewer learns of Pro a moment after the page shows, and refuses a tap before that; tap again.
        app.waitUntil {
            // It taps only when neither the result nor the progress text shows, so a read already
            // running is not started again.
            if (!app.shown("Extracted text") && !app.shown("Reading pages")) onNodeWithText("Extract text").performClick()
            app.shown("Extracted text")
        }
        app.waitFor("INVOICE 42")
        onNodeWithText("Copy all").performClick()
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        // Copy all puts the whole extracted text into the first clip item.
        assertEquals("INVOICE 42", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
