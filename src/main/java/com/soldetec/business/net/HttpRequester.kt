/*
 * Makes the app's HTTP calls with HttpURLConnection and wraps each outcome in DataResult. request
 * makes a GET, post sends a URL-encoded form, and postJson sends a JSON body with an optional sign
 * header. Every call goes through call, which runs send on the IO dispatcher and disconnects if
 * the caller is cancelled. send catches exceptions such as timeouts and I/O failures, and turns
 * them and non-2xx codes into Error.
 */
package com.soldetec.business.net

import com.soldetec.business.common.arch.DataResult
import com.soldetec.business.crypto.HouseCrypto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Calls the backend off the main thread; a reply of 2xx is a Success with its body. */
object HttpRequester {

    /**
     * With no body, send keeps HttpURLConnection's default method, GET.
     */
    suspend fun request(url: String): DataResult<String> = call(url, null, null, emptyMap())

    /** Posts the params as a form. */
    suspend fun post(url: String, params: Map<String, Any?>): DataResult<String> {
        // Only values are URL-encoded (UTF-8), and a null value becomes empty. For example, {a=1,
        // b=null} gives "a=1&b=".
        val body = params.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
        }
        return call(url, body, "application/x-www-form-urlencoded", emptyMap())
    }

    /** Posts a JSON body; when signed, its signature goes in the "sign" header. */
    suspend fun postJson(url: String, json: String, signed: Boolean): DataResult<String> {
        // The signature is computed over a map that holds the JSON under "body".
        val headers = if (signed) mapOf("sign" to HouseCrypto.signParams(mapOf("body" to json))) else emptyMap()
        return call(url, json, "application/json; charset=utf-8", headers)
    }

    /** A cancelled call (a caller's time limit) disconnects, so its blocked read ends at once. */
    private suspend fun call(url: String, body: String?, type: String?, headers: Map<String, String>): DataResult<String> {
        // Opening the connection does no I/O, so this catch covers a malformed URL, returned as an
        // Error rather than thrown.
        val conn = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: Exception) {
            return DataResult.Error(e)
        }
        return coroutineScope {
            // coroutineScope makes the caller wait for the IO task, and cancelling the caller
            // cancels that task.
            val reply = async(Dispatchers.IO) { send(conn, body, type, headers) }
            try {
                reply.await()
            } catch (e: CancellationException) {
                conn.disconnect()
                // Rethrowing keeps the cancellation going to the caller instead of turning it into
                // an Error.
                throw e
            }
        }
    }

    private fun send(conn: HttpURLConnection, body: String?, type: String?, headers: Map<String, String>): DataResult<String> =
        try {
            // Allows 5 seconds to connect and 5 seconds of waiting for data.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            if (body != null) {
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", type)
                // toByteArray uses the platform default charset, which is UTF-8 on Android.
                conn.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading the code sends the request and blocks until the status line arrives.
            val code = conn.responseCode
            if (code !in 200..299) {
                DataResult.Error(IllegalStateException("HTTP $code"))
            } else {
                // An empty 2xx body gives a Success with an empty string.
                DataResult.Success(conn.inputStream.use { String(it.readBytes()) })
            }
        } catch (e: Exception) {
            DataResult.Error(e)
        }
}
