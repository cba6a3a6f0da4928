/*
 * Builds OkHttp clients and the interceptors that add headers to their requests.
 * createSessionInterceptor wraps addSessionHeaders, which adds fixed headers and attaches the
 * session bearer token only for revoke-token and set-password paths.
 * domainRequestInterceptorWithSharedTokenRefresh wraps addDomainHeaders, which loads a token from
 * a FlowLoader resolved through Koin for each request that requiresAuth accepts. Both log the
 * outgoing request with credential headers removed and then proceed. The two client factories
 * share the same 15-second timeouts and interceptor order, and createClientWithUnauthorized adds
 * an UnauthorizedInterceptor last.
 */
package com.lanrenor.common.hilt

import logging.CrashLogger
import app.flow2.FlowLoader
import app.http.logging.LoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.session.SharedPreferencesSession
import com.lanrenor.common.data.interceptors.UnauthorizedInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object NetworkModule : KoinComponent {

    private fun addSessionHeaders(
        sessionPref: SharedPreferencesSession,
        chain: Interceptor.Chain
    ): Response {
        val originalRequest = chain.request()
        // header() replaces any existing value of that name, while the Authorization header below
        // is added with addHeader, which appends.
        val requestBuilder = originalRequest.newBuilder()
            .url(originalRequest.url.newBuilder().build())
            .header("User-Agent", "com.elevien.android-3.87.1")
            .header("Content-Type", "application/json")
            .header("APIKey", "API_KEY_PLACEHOLDER")
            .method(originalRequest.method, originalRequest.body)

        // Example: a request to /auth/revoke-token with a non-blank token gets the bearer header,
        // while /profile gets none.
        if (sessionPref.getToken().isNotBlank() && (chain.request().url.encodedPath.contains(
                "revoke-token"
            ) || chain.request().url.encodedPath.contains(
                "set-password"
            ))
        ) {
            requestBuilder.addHeader("Authorization", "Bearer ${sessionPref.getToken()}")
        }
        val request = requestBuilder.build()

        // Only this stripped copy is logged; the full request is the one that proceeds.
        val copy = request.newBuilder().removeHeader("Authorization").removeHeader("APIKey").build()
        CrashLogger.log(copy.toString())

        return chain.proceed(request)
    }

    private fun addDomainHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .url(originalRequest.url.newBuilder().build())
            .header("User-Agent", "com.elevien.android-3.87.1")
            .header("Accept", "application/json")
            .method(originalRequest.method, originalRequest.body)

        if (chain.request().requiresAuth()) {
            val flowLoader: FlowLoader = get()
            // runBlocking holds this OkHttp thread until the loader returns, so each request that
            // needs auth waits for the token.
            val token = runBlocking { flowLoader.load() }

            if (token == null) {
                // A null token ends the chain here. No network call is made, and the caller gets a
                // synthetic 401 with a JSON error body. Interceptors added after this one do not
                // run for it.
                val unauthorizedResponse = Response.Builder()
                    .code(401)
                    .protocol(Protocol.HTTP_2)
                    .body("{\"error\":{\"message\":\"Please log in again.\"}}".toResponseBody())
                    .message("Unauthorized")
                    .request(chain.request()) // Keep the original request
                    .build()
                return unauthorizedResponse
            }

            requestBuilder.addHeader("Authorization", "Bearer $token")
        }

        val requestToLog = requestBuilder.build()

        val copy = requestToLog.newBuilder().removeHeader("Authorization").build()
        CrashLogger.log(copy.toString())

        return chain.proceed(requestToLog)
    }

    /**
     * Matching is by substring of the encoded path, so any path containing "login" or "countries",
     * e.g. /v1/countries/list, skips the token. The ip-api URL is matched exactly, so adding a
     * trailing slash or a query makes it require auth.
     */
    private fun Request.requiresAuth(): Boolean {
        if (url.toString() == "http://ip-api.com/json") {
            return false
        }

        return !url.encodedPath.contains("login") && !url.encodedPath.contains("countries")
    }

    fun createClient(
        requestInterceptor: Interceptor,
        responseInterceptor: LoggingInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the logging interceptor receives the
        // request with the headers the request interceptor added.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .callTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(requestInterceptor)
            .addInterceptor(responseInterceptor)
            .build()
    }

    fun createSessionInterceptor(sessionPref: SharedPreferencesSession): Interceptor {
        return Interceptor { chain ->
            addSessionHeaders(sessionPref, chain)
        }
    }

    fun createClientWithUnauthorized(
        requestInterceptor: Interceptor,
        responseInterceptor: LoggingInterceptor,
        unauthorizedInterceptor: UnauthorizedInterceptor
    ): OkHttpClient {
        // Same setup as createClient, with the UnauthorizedInterceptor added last so that it sits
        // nearest the network call.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .callTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(requestInterceptor)
            .addInterceptor(responseInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .build()
    }

    fun domainRequestInterceptorWithSharedTokenRefresh(): Interceptor {
        return Interceptor { chain ->
            addDomainHeaders(chain)
        }
    }

    fun createResponseInterceptor(): LoggingInterceptor {
        return LoggingInterceptor()
    }
}
