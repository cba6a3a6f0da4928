package dev.gitlive.firebase.remoteconfig

import kotlinx.coroutines.tasks.await
import up.i_2
import up.j_2

class FirebaseRemoteConfig internal constructor(
    private val android: dev.gitlive.firebase.remoteconfig.FirebaseRemoteConfig
) {

    /**
     * Only the four codes below are mapped; any other value throws IllegalStateException, so
     * getInfo fails instead of returning a default.
     */
    private fun toFetchInfo(info: i_2) = pu.a_2(
        toSettings(info.c()),
        info.b(),
        // Last fetch status codes reported by the Android SDK
        when (info.a()) {
            -1 -> FetchStatus.Success
            0 -> FetchStatus.NoFetchYet
            1 -> FetchStatus.Failure
            2 -> FetchStatus.Throttled
            else -> throw IllegalStateException("Unknown last fetch status value: ${info.a()}")
        }
    )

    private fun toSettings(settings: j_2) = pu.b_2(
        settings.a(),
        settings.b()
    )

    /**
     * Suspends until the task completes; a failed task rethrows its exception here.
     */
    suspend fun fetchAndActivate(): Boolean =
        android.fetchAndActivate().await()

    fun getInfo(): pu.a_2 = toFetchInfo(android.info)

    fun getValue(key: String): pu.c_2 = pu.c_2(
        android.getValue(key)
    )

    suspend fun setConfigSettings(settings: pu.b_2.() -> Unit) {
        // The lambda edits a fresh object, and only its two resulting values are applied.
        val sets = pu.b_2().also(settings)
        j_2.b_2()
            .e(sets.b())
            .d(sets.a())
            .c().let { android.setConfigSettingsAsync(it).await() }
    }
}
