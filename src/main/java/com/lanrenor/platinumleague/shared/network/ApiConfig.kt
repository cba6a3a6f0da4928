package com.lanrenor.platinumleague.shared.network

/**
 * The hosts of each environment. The settings `backend.url`, `auth.url` and `appsync.url` (JVM system
 * properties) point every environment at other hosts, e.g. the backend stand-in on this machine.
 */
private fun setting(name: String, default: String): String = System.getProperty(name) ?: default

/** The main API host; services append the paths (`/api/...`) to [baseUrl]. */
sealed class ApiConfig(private val defaultUrl: String) {
    val baseUrl: String get() = setting("backend.url", defaultUrl)

    data object BackendProduction : ApiConfig("https://backend-30.service.example")
    data object BackendStaging : ApiConfig("https://backend-30-staging.service.example")
    data object BackendDevelop : ApiConfig("https://backend-30-develop.service.example")
}

/** The auth API host and the client key that the auth client sends as its `APIKey` header. */
sealed class ApiConfig2(private val defaultUrl: String, val clientId: String) {
    val baseUrl: String get() = setting("auth.url", defaultUrl)

    data object AuthProduction : ApiConfig2("https://auth.service.example", "API_KEY_PLACEHOLDER")
    data object AuthStaging : ApiConfig2("https://auth-staging.service.example", "API_KEY_PLACEHOLDER")
    data object AuthDevelop : ApiConfig2("https://auth-develop.service.example", "API_KEY_PLACEHOLDER")
}

/** The AppSync realtime endpoint, the API host it authorises against, and its API key. */
sealed class AppSyncEnvironment(private val defaultRealtimeUrl: String, val host: String, val apiKey: String) {
    val realtimeUrl: String get() = setting("appsync.url", defaultRealtimeUrl)

    data object AppSyncProduction : AppSyncEnvironment(
        "wss://appsync-realtime.service.example/graphql/realtime", "appsync.service.example", "APPSYNC_API_KEY_PLACEHOLDER"
    )
    data object AppSyncStaging : AppSyncEnvironment(
        "wss://appsync-realtime-staging.service.example/graphql/realtime", "appsync-staging.service.example", "APPSYNC_API_KEY_PLACEHOLDER"
    )
    data object AppSyncDevelop : AppSyncEnvironment(
        "wss://appsync-realtime-develop.service.example/graphql/realtime", "appsync-develop.service.example", "APPSYNC_API_KEY_PLACEHOLDER"
    )
}
