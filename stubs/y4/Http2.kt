// Stand-ins for OkHttp's HTTP/2 connection and frame reader under renamed names. The reader hands
// on to OkHttp's Http2Reader, reading frames that no handler of the app's consumes; the
// connection remembers how it was closed (codes are ErrorCode ordinals + 1).
package y4

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Reader
import okhttp3.internal.http2.Settings
import okio.BufferedSource
import okio.ByteString
import java.io.Closeable
import java.io.IOException

class n_2 {
    var connectionCode: ErrorCode? = null
        private set
    var streamCode: ErrorCode? = null
        private set
    var cause: IOException? = null
        private set

    /**
     * Only records the codes; OkHttp's Http2Connection close also sends GOAWAY and closes its
     * streams and socket.
     */
    fun a(connectionCode: Int, streamCode: Int, cause: IOException?) {
        this.connectionCode = ErrorCode.values()[connectionCode - 1]
        this.streamCode = ErrorCode.values()[streamCode - 1]
        this.cause = cause
    }
}

class r_2(source: BufferedSource) : Closeable {
    private val reader = Http2Reader(source, client = true)

    /** Reads the next frame; false at the end of the stream. */
    fun a(requireSettings: Boolean, handler: Any?): Boolean =
        reader.nextFrame(requireSettings, SkipFrames)

    override fun close() = reader.close()

    private object SkipFrames : Http2Reader.Handler {
        override fun data(inFinished: Boolean, streamId: Int, source: BufferedSource, length: Int) = source.skip(length.toLong())
        override fun headers(inFinished: Boolean, streamId: Int, associatedStreamId: Int, headerBlock: List<Header>) = Unit
        override fun rstStream(streamId: Int, errorCode: ErrorCode) = Unit
        override fun settings(clearPrevious: Boolean, settings: Settings) = Unit
        override fun ackSettings() = Unit
        override fun ping(ack: Boolean, payload1: Int, payload2: Int) = Unit
        override fun goAway(lastGoodStreamId: Int, errorCode: ErrorCode, debugData: ByteString) = Unit
        override fun windowUpdate(streamId: Int, windowSizeIncrement: Long) = Unit
        override fun priority(streamId: Int, streamDependency: Int, weight: Int, exclusive: Boolean) = Unit
        override fun pushPromise(streamId: Int, promisedStreamId: Int, requestHeaders: List<Header>) = Unit
        override fun alternateService(streamId: Int, origin: String, protocol: ByteString, host: String, port: Int, maxAge: Long) = Unit
    }
}
