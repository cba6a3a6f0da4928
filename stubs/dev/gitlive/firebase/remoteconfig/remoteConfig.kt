// Stand-in for the rest of gitlive's firebase-config (dev.gitlive.firebase.remoteconfig; not served) around the
// tree's FirebaseRemoteConfig wrapper: the Firebase.remoteConfig entry and the value types that wrapper builds.
package dev.gitlive.firebase.remoteconfig

import dev.gitlive.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance())

enum class FetchStatus { Success, NoFetchYet, Failure, Throttled }

data class FirebaseRemoteConfigSettings(
    var fetchTimeoutInSeconds: Long = 60,
    var minimumFetchIntervalInSeconds: Long = 12 * 3600,
)

data class FirebaseRemoteConfigInfo(
    val configSettings: FirebaseRemoteConfigSettings,
    val fetchTimeMillis: Long,
    val fetchStatus: FetchStatus,
)

class FirebaseRemoteConfigValue internal constructor(
    private val android: com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
) {
    fun asLong(): Long = android.asLong()
}
