package app.common

import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.model.SavedDocument
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentActionsTest {
    @Test
    fun sharesThePdfThroughTheChooser() {
        val context = RuntimeEnvironment.getApplication()
        val pdf = File(context.filesDir, "documents/d1/document.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 test") }
        DocumentActions.perform(context, SavedDocument("d1", "Receipt", 0L, 1, pdf, File("thumb"), emptyList()))

        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        val opened = context.contentResolver.openFileDescriptor(uri, "r")!!
        assertArrayEquals(pdf.readBytes(), ParcelFileDescriptor.AutoCloseInputStream(opened).use { it.readBytes() })
    }
}
