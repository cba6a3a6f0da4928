/*
 * Wraps the Android Remote Config client behind its own API. Suspending calls wait on the SDK's
 * tasks, and the SDK's info, settings and values are rewrapped in this package's types. Settings
 * go in through a builder lambda and come back out through getInfo.
 */
package dev.gitlive.firebase.remoteconfig

import kotlinx.coroutines.tasks.await

class FirebaseRemoteConfig internal constructor(
    private val android: com.google.firebase.remoteconfig.FirebaseRemoteConfig
) {

    /**
     * Maps the SDK status integer to FetchStatus. Any value outside -1 to 2 throws
     * IllegalStateException, so getInfo fails instead of returning an unknown status.
     */
    private fun toFetchInfo(info: com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo) = FirebaseRemoteConfigInfo(
        toSettings(info.configSettings),
        info.fetchTimeMillis,
        // Last fetch status codes reported by the Android SDK
        when (info.lastFetchStatus) {
            -1 -> FetchStatus.Success
            0 -> FetchStatus.NoFetchYet
            1 -> FetchStatus.Failure
            2 -> FetchStatus.Throttled
            else -> throw IllegalStateException("Unknown last fetch status value: ${info.lastFetchStatus}")
        }
    )

    private fun toSettings(settings: com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings) = FirebaseRemoteConfigSettings(
        settings.fetchTimeoutInSeconds,
        settings.minimumFetchIntervalInSeconds
    )

    /**
     * Suspends until the SDK task completes; if the task fails, await rethrows its exception to
     * the caller.
     */
    suspend fun fetchAndActivate(): Boolean =
        android.fetchAndActivate().await()

    fun getInfo(): FirebaseRemoteConfigInfo = toFetchInfo(android.info)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(
        android.getValue(key)
    )

    suspend fun setConfigSettings(settings: FirebaseRemoteConfigSettings.() -> Unit) {
        // The lambda only overrides what it assigns. Any field it leaves untouched reaches the SDK
        // builder with the value from the no-argument constructor.
        val sets = FirebaseRemoteConfigSettings().also(settings)
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(sets.minimumFetchIntervalInSeconds)
            .setFetchTimeoutInSeconds(sets.fetchTimeoutInSeconds)
            .build().let { android.setConfigSettingsAsync(it).await() }
    }
}
