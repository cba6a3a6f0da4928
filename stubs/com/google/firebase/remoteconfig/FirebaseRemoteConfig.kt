// Stand-in for Google's firebase-config (com.google.firebase.remoteconfig; not served): remote config without a
// remote. Values are the defaults set on it; a fetch has nothing to bring, so it succeeds and activates nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, String>()

    @Volatile
    var info = FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings.Builder().build(), -1L, LAST_FETCH_STATUS_NO_FETCH_YET)
        private set

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        info = info.copy(configSettings = settings)
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        info = info.copy(fetchTimeMillis = System.currentTimeMillis(), lastFetchStatus = LAST_FETCH_STATUS_SUCCESS)
        return Tasks.forResult(false)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(defaults[key])

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = defaults.mapValues { FirebaseRemoteConfigValue(it.value) }

    companion object {
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0

        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = defaultInstance
    }
}

data class FirebaseRemoteConfigInfo(
    val configSettings: FirebaseRemoteConfigSettings,
    val fetchTimeMillis: Long,
    val lastFetchStatus: Int,
)

class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInSeconds: Long, val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var fetchTimeoutInSeconds = 60L
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeoutInSeconds = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}

// A key without a value reads as the SDK's static default: 0 as a number, false as a boolean.
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asLong(): Long = value?.toLongOrNull() ?: 0L

    fun asBoolean(): Boolean = when (value?.lowercase()) {
        null, "", "0", "false", "f", "no", "n", "off" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
    }
}
