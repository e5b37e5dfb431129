// Stand-in for the unlock server, a licence server that can't be had: it listens on this machine
// and refuses every code it is asked about ({"valid": false}).
package unlockserver

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress

class UnlockServer : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** How many redeem requests it has refused. */
    @Volatile
    var requests = 0
        private set

    init {
        server.createContext("/api/redeem") { exchange ->
            exchange.requestBody.readBytes()
            requests++
            val body = """{"valid": false}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    val address: String get() = "http://${server.address.hostString}:${server.address.port}"

    override fun close() = server.stop(0)
}
