/*
 * Builds the Koin module that wires up the app's network stack from the selected AppEnvironment.
 * That environment picks the backend, auth and AppSync configs, and ServerConfig is derived from
 * the backend config's base URL. Two Ktor clients are registered under string qualifiers: the
 * domain client adds bearer tokens from a FlowLoader and retries once on 401 after reloading the
 * token, and the auth client sends an APIKey header instead. An Apollo client runs over an AppSync
 * websocket and feeds the ConfigurationDataSource, which is either the real subscription client or
 * a fake firing one, depending on an optional TimeValues binding.
 */
package com.lanrenor.platinumleague.shared.network

import app.flow2.FlowLoader
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.ws.AppSyncWsProtocol
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import com.lanrenor.platinumleague.shared.perf.FakeFiringSubscriptionsClient
import com.lanrenor.platinumleague.shared.util.NetworkStatePublisherImpl
import config.ServerConfig
import app.environment.AppEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.client.request.headers
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import logging.AppLogger
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.shared.flow.FlowProvider
import data.source.ConfigurationDataSource
import data.source.SubscriptionClientImpl
import timing.TimeValues

private fun HttpClientConfig<*>.installContentNegotiation(
    json: Json,
) = install(ContentNegotiation) { json(json) }

private fun HttpClientConfig<*>.installLogging() {
    install(Logging) {
        level = LogLevel.INFO
        logger = object : Logger {
            override fun log(message: String) {
                AppLogger.info(message)
            }
        }
    }
}

private fun HttpClient.installManualRequestAuthorization(
    flowLoader: FlowLoader
) {
    // Requests whose path needs no token pass straight through. If the loader returns null, the
    // request is still sent, just without an Authorization header.
    plugin(HttpSend).intercept { builder: HttpRequestBuilder ->
        if (builder.needsAuthorization().not()) return@intercept execute(builder)

        val token = flowLoader.load()

        if (token != null)
            builder.headers.append(
                HttpHeaders.Authorization,
                "Bearer $token",
            )

        execute(builder)
    }
}

private fun HttpClient.installManualUnauthorizedResponseTokenRefresh(
    flowLoader: FlowLoader
) {
    plugin(HttpSend).intercept { builder ->
        val call = execute(builder)
        // Only a 401 triggers a token reload and a single retry of the same builder. Every other
        // status is returned unchanged.
        if (call.response.status != HttpStatusCode.Unauthorized) return@intercept call

        val token = flowLoader.reload(true)

        if (token != null)
            // Uses set rather than append, so the retried request replaces any bearer header added
            // earlier instead of carrying two Authorization values.
            builder.headers.set(
                HttpHeaders.Authorization,
                "Bearer $token",
            )

        execute(builder)
    }
}

// Login and country requests are sent without a bearer token
private fun HttpRequestBuilder.needsAuthorization(): Boolean {
    // This is a substring match anywhere in the encoded path, so a path such as
    // "/user/loginHistory" is also sent without a token.
    return !this.url.encodedPath.contains("login") && !this.url.encodedPath.contains("countries")
}

/**
 * Unknown JSON fields are skipped, and default values are written when encoding. With
 * coerceInputValues, a null or unknown enum value for a non-nullable property that has a default
 * falls back to that default instead of failing.
 */
private val jsonSettings = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    coerceInputValues = true
}

val networkModule = module {
    single<FlowProvider> { NetworkStatePublisherImpl() }

    single { jsonSettings }

    single(qualifier = named(HTTP_CLIENT_DOMAIN)) {

        HttpClient() {

            // Will throw exceptions for non 200-300 responses
            expectSuccess = true

            // Json data
            installContentNegotiation(get())

            // Log requests and responses
            installLogging()


            // Every request starts as JSON aimed at the ServerConfig base URL, so callers only
            // supply relative paths.
            defaultRequest {
                contentType(ContentType.Application.Json)
                url(get<ServerConfig>().url)
            }
        }.apply {
            // The interceptors are added after the client is built because plugin(HttpSend) needs
            // an existing client. Authorization is registered before the 401 refresh.
            installManualRequestAuthorization(flowLoader = get())
            installManualUnauthorizedResponseTokenRefresh(flowLoader = get())
        }
    }

    single(qualifier = named(HTTP_CLIENT_AUTH)) {
        // The auth client has no bearer interceptors. It identifies itself only through the APIKey
        // header taken from the environment's ApiConfig2 clientId.
        HttpClient {
            // Will throw exceptions for non 200-300 responses
            expectSuccess = true

            // Json data
            installContentNegotiation(get())

            // Log requests and responses
            installLogging()

            defaultRequest {
                contentType(ContentType.Application.Json)
                url(get<ServerConfig>().url)
                headers {
                    append("APIKey", get<ApiConfig2>().clientId)
                }
            }
        }
    }

    single {
        val appSyncEnvironment = get<AppSyncEnvironment>()

        // The same host and API key map is passed both into the realtime URL and to the protocol
        // factory.
        val authorization = mapOf(
            "host" to appSyncEnvironment.host,
            "x-api-key" to appSyncEnvironment.apiKey
        )

        val wsClient = WebSocketNetworkTransport.Builder()
            .serverUrl(AppSyncWsProtocol.buildUrl(appSyncEnvironment.realtimeUrl, authorization))
            .protocol(
                AppSyncWsProtocol.Factory(
                    authorization = authorization
                )
            )
            .reopenWhen { throwable, attempts ->
                AppLogger.error("Apollo Client: ReopenWhen: attempt:$attempts", throwable)
                // The wait grows linearly with no cap: attempt 0 waits 2000 ms and attempt 2 waits
                // 6000 ms. Returning true means the socket is always reopened.
                delay(1000 * (attempts + 1L) * 2)
                true
            }
            .build()

        ApolloClient.Builder()
            .networkTransport(wsClient)
            .build()
    }

    single<ConfigurationDataSource> {
        // Without a TimeValues binding, or with None, the real client is used. Otherwise the fake
        // client fires with first as the minimum delay and second as the jitter bound, both in
        // seconds, on the named background dispatcher.
        when (val values = getOrNull<TimeValues>()) {
            is TimeValues.None, null -> SubscriptionClientImpl(get())
            else -> FakeFiringSubscriptionsClient(
                apolloClient = get(),
                minDelaySeconds = values.first,
                jitterBoundSeconds = values.second,
                workDispatcher = get(qualifier = named("NAMED_BG_DISPATCHER")),
            )
        }
    }


    // The base URL comes from whichever ApiConfig the environment mapping below selects.
    single { ServerConfig(get<ApiConfig>().baseUrl) }

    single {
        // The when is exhaustive over the three environments, so adding one means updating all
        // four mappings.
        when (get<AppEnvironment>()) {
            AppEnvironment.ProductionEnvironment -> ApiConfig.BackendProduction
            AppEnvironment.StagingEnvironment -> ApiConfig.BackendStaging
            AppEnvironment.DevelopEnvironment -> ApiConfig.BackendDevelop
        }
    }

    single {
        when (get<AppEnvironment>()) {
            AppEnvironment.ProductionEnvironment -> ApiConfig2.AuthProduction
            AppEnvironment.StagingEnvironment -> ApiConfig2.AuthStaging
            AppEnvironment.DevelopEnvironment -> ApiConfig2.AuthDevelop
        }
    }

    single {
        when (get<AppEnvironment>()) {
            AppEnvironment.ProductionEnvironment -> AppSyncEnvironment.AppSyncProduction
            AppEnvironment.StagingEnvironment -> AppSyncEnvironment.AppSyncStaging
            AppEnvironment.DevelopEnvironment -> AppSyncEnvironment.AppSyncDevelop
        }
    }

    single {
        when (get<AppEnvironment>()) {
            AppEnvironment.ProductionEnvironment -> EnvironmentUrl.Production
            AppEnvironment.StagingEnvironment -> EnvironmentUrl.Staging
            AppEnvironment.DevelopEnvironment -> EnvironmentUrl.Develop
        }
    }


}

/**
 * These qualifiers tell the two HttpClient singletons apart, and consumers must request the
 * matching name.
 */
private const val HTTP_CLIENT_DOMAIN = "HTTP_CLIENT_DOMAIN"
private const val HTTP_CLIENT_AUTH = "HTTP_CLIENT_AUTH"
