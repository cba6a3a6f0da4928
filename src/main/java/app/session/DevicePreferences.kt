/*
 * Keeps device-level values in a private SharedPreferences file separate from the session store: a
 * Firebase-sent flag, a deep link saved before login, the last phone number and country UUID, and
 * optional domain and AppSync environment overrides. Each setter writes through apply(), so later
 * reads in the process see the value at once while the disk write runs in the background.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * Localna (device-local) postavke koje ne pripadaju sesiji korisnika.
 */
class DevicePreferences(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    fun setFirebaseSent(sent: Boolean) {
        prefs.edit().putBoolean(KEY_FIREBASE_SENT, sent).apply()
    }

    fun getDeepLinkBeforeLogin(): String? {
        return prefs.getString(KEY_DEEP_LINK, null)
    }

    fun setDeepLinkBeforeLogin(deepLink: String?) {
        // Passing null removes the stored link, so a later getDeepLinkBeforeLogin returns null.
        prefs.edit().putString(KEY_DEEP_LINK, deepLink).apply()
    }

    fun getLastUsedPhoneNumber(): String {
        // An unset number reads as an empty string rather than null, so callers need no null
        // check.
        return prefs.getString(KEY_LAST_USED_PHONE_NUMBER, "") ?: ""
    }

    fun setLastUsedPhoneNumber(number: String) {
        prefs.edit().putString(KEY_LAST_USED_PHONE_NUMBER, number).apply()
    }

    fun getLastCountryUuid(): String? {
        return prefs.getString(KEY_LAST_COUNTRY_UUID, null)
    }

    fun setLastCountryUuid(uuid: String?) {
        // As with the deep link, a null UUID removes the key.
        prefs.edit().putString(KEY_LAST_COUNTRY_UUID, uuid).apply()
    }

    fun getOverriddenDomainUrl(): String? {
        return prefs.getString(KEY_OVERRIDDEN_DOMAIN_URL, null)
    }

    fun getOverriddenAppsyncEnv(): String? {
        return prefs.getString(KEY_OVERRIDDEN_APPSYNC_ENV, null)
    }

    companion object {
        private const val STORAGE_NAME = "device_preferences"

        private const val KEY_FIREBASE_SENT = "firebase_sent"
        private const val KEY_DEEP_LINK = "deep_link_before_login"
        private const val KEY_LAST_USED_PHONE_NUMBER = "last_used_phone_number"
        private const val KEY_LAST_COUNTRY_UUID = "last_country_uuid"
        private const val KEY_OVERRIDDEN_DOMAIN_URL = "overridden_domain_url"
        private const val KEY_OVERRIDDEN_APPSYNC_ENV = "overridden_appsync_env"
    }
}
