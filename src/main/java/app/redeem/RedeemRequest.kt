/*
 * Posts an unlock code as JSON to the configured server's redeem endpoint and reduces the reply to
 * true or false.
 */
package app.redeem

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class RedeemRequest(
    private val code: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // Stripping the trailing slash keeps the joined path to a single slash, and a blank
        // setting fails without sending a request.
        val base = RedeemSettings.serverBase.trim().removeSuffix("/")
        if (base.isEmpty()) return false
        return runCatching {
            val connection = (URL(base + "/api/redeem").openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 10_000
                readTimeout = 10_000
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
            OutputStreamWriter(connection.outputStream).use { writer ->
                writer.write(JSONObject().put("code", code).toString())
            }
            val status = connection.responseCode
            val input = if (status in 200..299) connection.inputStream else connection.errorStream
            val payload = input?.bufferedReader()?.use { it.readText() }
            connection.disconnect()
            // Only status 200 with a JSON body whose valid field is true passes; any network,
            // parse or missing-field error yields false.
            status == 200 && runCatching { JSONObject(payload ?: "").getBoolean("valid") }.getOrDefault(false)
        }.getOrDefault(false)
    }
}
