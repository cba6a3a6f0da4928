/*
 * Stores recording settings and auth tokens in a private SharedPreferences file, with each
 * property mapped to its own key. Getters substitute a default when a key is missing, -1 for the
 * apparatus id and empty strings otherwise, so callers never receive null. Setters use apply, so
 * the in-memory values change at once while the disk write happens in the background.
 */
package app.ralribex

import android.content.Context
import android.content.SharedPreferences
import auth.model.Tokens

class SharedPrefsRecordingStore(
    context: Context,
) : LocalRecordingStore {
    /**
     * Every instance opened with this name in the process shares one preferences file, so separate
     * stores see each other's writes.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.elevien_remote_recording", Context.MODE_PRIVATE)
    /**
     * -1 stands for no apparatus; clearAll in DeviceAwareRecordingStore writes the same value.
     */
    override var apparatusId: Int
        get() = preferences.getInt(PREF_APPARATUS_ID, -1)
        set(value) {
            preferences
                .edit()
                .putInt(PREF_APPARATUS_ID, value)
                .apply()
        }
    override var deviceLabel: String
        get() = preferences.getString(KEY_DEVICE_LABEL, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_DEVICE_LABEL, value).apply()
        }
    override var deviceId: String
        get() = preferences.getString(KEY_DEVICE_ID, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_DEVICE_ID, value).apply()
        }
    override var tokens: Tokens
        get() {
            val accessToken = preferences.getString(KEY_ACCESS_TOKEN, "") ?: ""
            val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, "") ?: ""
            // Each token is read separately, so a missing key yields an empty string in that half
            // only.
            return Tokens(accessToken, refreshToken)
        }
        set(value) {
            // Both tokens go through one editor and one apply, so they are saved together rather
            // than as two separate writes.
            preferences
                .edit()
                .putString(KEY_ACCESS_TOKEN, value.accessToken)
                .putString(KEY_REFRESH_TOKEN, value.refreshToken)
                .apply()
        }

    override var apparatusName: String
        get() = preferences.getString(KEY_APPARATUS_NAME, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_APPARATUS_NAME, value).apply()
        }

    override var tournamentName: String
        get() = preferences.getString(KEY_TOURNAMENT_NAME, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_TOURNAMENT_NAME, value).apply()
        }

    override var subscriptionChannel: String
        get() = preferences.getString(KEY_SUBSCRIPTION_CHANNEL, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_SUBSCRIPTION_CHANNEL, value).apply()
        }

    override var apparatusIconUri: String
        get() = preferences.getString(KEY_APPARATUS_ICON_URI, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_APPARATUS_ICON_URI, value).apply()
        }

    override var disciplineName: String
        get() = preferences.getString(KEY_DISCIPLINE_NAME, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_DISCIPLINE_NAME, value).apply()
        }

    /**
     * Renaming any key leaves values saved under the old name unreachable, since the getters would
     * fall back to their defaults.
     */
    companion object {
        private const val PREF_APPARATUS_ID = "apparatus_id"
        private const val KEY_DEVICE_LABEL = "device_label"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_APPARATUS_NAME = "apparatus_name"
        private const val KEY_TOURNAMENT_NAME = "tournament_name"
        private const val KEY_SUBSCRIPTION_CHANNEL = "subscription_channel"
        private const val KEY_APPARATUS_ICON_URI = "apparatus_icon_uri"
        private const val KEY_DISCIPLINE_NAME = "discipline_name"
    }
}
