package app.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import app.dao.EntitlementStore
import app.model.SavedDocument
import app.ocr.pageWithText
import app.redeem.RedeemViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SlotsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun document(pages: List<File>) = SavedDocument("d1", "Receipt", 0L, 3, File("none.pdf"), File("none.jpg"), pages)
    /**
     * Slots read their state as MutableState of Any?, the same type asState gives.
     */
    private fun <T> state(value: T) = mutableStateOf<Any?>(value)

    @Test
    fun titleColumnAndSavingRow() = runComposeUiTest {
        setContent {
            Column {
                // Slots are called with the test's composer and no change flags.
                ScanScreenSlots.TITLE_COLUMN.invoke(currentComposer, 0)
                ScanScreenSlots.SAVING_ROW.invoke(currentComposer, 0)
            }
        }
        onNodeWithText("VellumTap").assertExists()
        onNodeWithText("Offline · on-device").assertExists()
        onNodeWithText("Saving on device…").assertExists()
    }

    @Test
    fun billingSheetHidesABlankError() = runComposeUiTest {
        val code = state("")
        // A whitespace-only error must not be shown as text.
        val error = state<String?>("  ")
        val viewModel = RedeemViewModel(EntitlementStore(context))
        setContent { DashboardLambda(viewModel, context, code, error, 1).invoke(null, currentComposer, 0) }
        onNodeWithText("Redeem code").assertExists()
        onNodeWithText("  ").assertDoesNotExist()
    }

    @Test
    fun pagePreview() = runComposeUiTest {
        val dir = context.cacheDir
        val pages = listOf(pageWithText(dir, "ONE"), pageWithText(dir, "TWO"))
        val shown = state<SavedDocument?>(null)
        val files = mutableStateOf(pages)
        // Frames are stepped by hand so each change is checked after exactly one frame.
        mainClock.autoAdvance = false
        setContent {
            DashboardLambda(files.value, shown, rememberPagerState { files.value.size }, state(false), 2)
                .invoke(PaddingValues(), currentComposer, 0)
        }
        mainClock.advanceTimeByFrame()
        // While no document is shown, the preview shows an indeterminate progress indicator.
        onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        shown.value = document(pages)
        mainClock.advanceTimeByFrame()
        onNodeWithText("Page 1 of 2").assertExists()
        onNodeWithContentDescription("Page 1").assertExists()
        // An empty file list gives the no-pages message even with a document shown.
        files.value = emptyList()
        mainClock.advanceTimeByFrame()
        onNodeWithText("This document has no preview pages.").assertExists()
    }

    @Test
    fun extractedTextVariants() = runComposeUiTest {
        val extracting = state(false)
        setContent {
            Column {
                // Blank extracted text counts as no text found.
                ExtractedTextContent(context, state<String?>("  "), 1).invoke(null, currentComposer, 0)
                ExtractedTextContent(extracting, state(false)).invoke(null, currentComposer, 0)
            }
        }
        onNodeWithText("No text found on these pages.").assertExists()
        onNodeWithText("Unlock Pro to extract text").assertExists()
        extracting.value = true
        // Checked without stepping the clock; autoAdvance is left on in this test.
        onNodeWithText("Reading pages…").assertExists()
    }
}
