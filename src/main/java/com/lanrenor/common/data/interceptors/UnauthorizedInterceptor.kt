package com.lanrenor.common.data.interceptors

import app.flow2.FlowLoader
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Detects 401 responses, forces a token reload and retries the request with the new token.
 */
class UnauthorizedInterceptor : Interceptor, KoinComponent {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // A response without a body skips the 401 check.
        val responseBody = response.body ?: return response
        val bodyString = responseBody.string()
        val type = responseBody.contentType()
        // A 401 is also recognised inside the JSON body text, even when the HTTP code differs.
        if ((bodyString.contains("\"statusCode\":401") || bodyString.contains("\"status\":401")) || response.code == 401) {
            AppLogger.e("Unauthorized API response for ${request.url}")
            val flowLoader = get<FlowLoader>()
            // Blocks the OkHttp thread until the forced reload finishes.
            val newToken = runBlocking { flowLoader.reload(true) }
            if (newToken != null) {
                val request = response.request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
                // The request is retried only once, and this response is returned without another
                // 401 check.
                return chain.proceed(request)
            }
        }
        // The body has been read above, so the returned response gets a fresh copy of it
        return response.newBuilder().body(bodyString.toResponseBody(type)).build()
    }
}
