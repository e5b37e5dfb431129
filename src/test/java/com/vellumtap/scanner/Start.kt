package com.vellumtap.scanner

import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.ocr.pageWithText
import com.google.mlkit.vision.documentscanner.ScannerDevice
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start: MainActivity as Android starts it, under Robolectric. It scans the page images
 * given in -Dscan.pages (comma-separated; by default one page it draws), and writes pictures of
 * the screen (the dashboard, then the document open) to target/screens. Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class Start {
    private fun ComposeUiTest.picture(name: String) {
        // This captures the first root node, the app's own window.
        val image = onAllNodes(isRoot())[0].captureToImage().asSkiaBitmap()
        // The path is relative to the working directory, and the folder is created if it is
        // missing.
        val file = File("target/screens/$name").apply { parentFile.mkdirs() }
        file.writeBytes(Image.makeFromBitmap(image).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        println("Start: wrote ${file.absolutePath}")
    }

    @Test
    fun run() = runDesktopComposeUiTest(420, 860) {
        val app = AppHarness(this)
        // Blank entries are dropped, so an unset or empty property falls back to the drawn page.
        val given = System.getProperty("scan.pages").orEmpty().split(',').filter { it.isNotBlank() }.map(::File)
        ScannerDevice.pages = given.ifEmpty { listOf(pageWithText(app.activity.cacheDir, "HELLO", "SCANNER")) }
        app.waitFor("No documents yet")
        onNodeWithText("+ Scan Document", useUnmergedTree = true).performClick()
        // One scanned document leaves two of the three free slots.
        app.waitUntil { app.shown("2 of 3 free documents left") }
        picture("dashboard.png")
        // Tapping the card title ("Scan · …") opens the viewer.
        onNodeWithText("Scan · ", substring = true).performClick()
        app.waitFor("Page 1 of")
        picture("viewer.png")
    }
}
