package imagestate

import androidx.compose.runtime.mutableStateOf
import app.dashboard.ItemActions
import handleimpl.HandleImpl
import handle.Handle
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import navigation.NavController
import okhttp3.internal.http2.ErrorCode
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scan.ResultWrapper
import scope.ScopeOwner
import upload.UploadJob
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    @OptIn(ExperimentalSerializationApi::class)
    private class RecordingEncoder : AbstractEncoder() {
        /**
         * It records each encoded primitive in order.
         */
        val values = mutableListOf<Any>()
        override val serializersModule = EmptySerializersModule()
        override fun encodeValue(value: Any) {
            values += value
        }
    }

    @Test
    fun actionCallbackKinds() {
        val encoder = RecordingEncoder()
        ActionCallback(0, "title").invoke(encoder)
        assertEquals(listOf<Any>("title", 5), encoder.values)

        val job = UploadJob()
        ActionCallback(1, job).invoke(IOException("offline"))
        assertTrue(job.failed)

        val navController = NavController("dashboard")
        ActionCallback(4, navController).invoke("abc")
        assertEquals("viewer/abc", navController.currentRoute)

        val text = mutableStateOf("")
        ActionCallback(5, text).invoke("typed")
        assertEquals("typed", text.value)
    }

    @Test
    fun stateMapperKinds() {
        assertSame(Unit, StateMapper(0).invoke(object : ScopeOwner {}))
        val loading = Loading(null)
        assertSame(loading, StateMapper(1).invoke(loading))
        val handle = HandleImpl<String>()
        assertSame(handle, StateMapper(2).invoke(handle))
        // A Handle that is not a HandleImpl maps to null.
        assertNull(StateMapper(2).invoke(object : Handle {}))
        assertEquals("value", StateMapper(3).invoke(ResultWrapper("value")))
    }

    private fun frame(type: Int, length: Int) = Buffer().apply {
        // The frame header holds the length as three bytes, then the type, flags 0 and stream id
        // 0, followed by a payload of zeros. A length of 8 writes 00 00 08.
        writeByte(length ushr 16); writeShort(length); writeByte(type); writeByte(0); writeInt(0); write(ByteArray(length))
    }

    @Test
    fun frameLoopClosesWithItsCodes() {
        // The same connection is used for both runs, so the second run's codes replace the
        // first's.
        val connection = y4.n_2()
        // A SETTINGS frame (type 4), then the end of the stream.
        ItemActions(connection, y4.r_2(frame(4, 0))).invoke()
        assertEquals(ErrorCode.NO_ERROR, connection.connectionCode)
        // A clean end closes the connection with NO_ERROR but cancels the streams.
        assertEquals(ErrorCode.CANCEL, connection.streamCode)

        // A PING frame (type 6) where the SETTINGS preface must be.
        ItemActions(connection, y4.r_2(frame(6, 8))).invoke()
        assertEquals(ErrorCode.PROTOCOL_ERROR, connection.connectionCode)
        assertEquals(ErrorCode.PROTOCOL_ERROR, connection.streamCode)
        // The failure's message names the SETTINGS frame that was expected.
        assertTrue(connection.cause!!.message!!.contains("SETTINGS"))
    }
}
