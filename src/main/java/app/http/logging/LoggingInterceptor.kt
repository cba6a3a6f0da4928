/*
 * Logs each HTTP response that has a body as the response's string form followed by its decoded
 * text, and always hands the original response back. The body is buffered whole, gunzipped into a
 * separate buffer when the header says gzip, checked with isPlainText, then read in the declared
 * charset or UTF-8. Failures are logged without breaking the call.
 */
package app.http.logging

import logging.CrashLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (!response.promisesBody())
            return response
        var contentLength: Long = 0
        var buffer = Buffer()
        var charset: Charset = StandardCharsets.UTF_8

        //obtain and decode response body
        try {
            val source: BufferedSource = response.body!!.source()
            contentLength = response.body!!.contentLength()
            // Buffers the entire body inside the source without consuming it, so the caller can
            // still read it after logging.
            source.request(Long.MAX_VALUE)
            buffer = source.buffer
            val contentType: MediaType? = response.body!!.contentType()
            if (contentType != null) charset =
                contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            //GZIP decode if content is GZIP encoded
            if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                // Decompresses a clone so the source's own buffer stays unread for the caller.
                GzipSource(buffer.clone()).use { gzipSource ->
                    buffer = Buffer()
                    buffer.writeAll(gzipSource)
                }
            }
        } catch (e: java.lang.Exception) {
            //Catch exception when obtaining response
            CrashLogger.d(e, "Failed to obtain response")
            return response
        }

        //try to decode
        try {

            //check if buffer contains text before decoding
            if (!buffer.isPlainText())
                return response

            //don't log empty response
            if (contentLength != 0L) {
                // contentLength is -1 when unknown, so such bodies still get logged; only a
                // declared zero is skipped.
                val json: String = buffer.clone().readString(charset)
                CrashLogger.log("${response}${json}")
            }
        } catch (e: java.lang.Exception) {
            //Catch exception when decoding response
            CrashLogger.d(e, "Failed to obtain response")
        }
        return response
    }
}
