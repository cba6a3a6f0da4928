/*
 * Stores the signed-in session in its own private SharedPreferences file: login flag, user id,
 * access and refresh tokens, a Gson-serialized User, a muted flag and caller-named boolean flags.
 * The user and muted values are also published through LiveData, seeded from storage when the
 * object is built and updated by saveUser and setMuted. Phone number and country UUID calls go
 * straight to DevicePreferences, and clearSession also resets that object's Firebase-sent flag.
 * Writes use apply(), so reads in the same process see them at once.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrenor.platinumleague.model.User
import com.google.gson.Gson

/**
 * Session store za korisničku sesiju (prijava/odjava, tokeni, user).
 */
class SharedPreferencesSession(
    context: Context,
    private val devicePreferences: DevicePreferences
) : SessionStore {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    override fun setRefreshToken(value: String) = prefs.edit().putString(KEY_REFRESH_TOKEN, value).apply()
    override fun getRefreshToken(): String = prefs.getString(KEY_REFRESH_TOKEN, "") ?: ""
    override fun isLoggedIn(): Boolean = prefs.getBoolean(KEY_IS_LOGGED_IN, false)
    override fun getUserId(): String = prefs.getString(KEY_USER_ID, "") ?: ""
    override fun setAccessToken(token: String) = prefs.edit().putString(KEY_AUTH_TOKEN, token).apply()

    /**
     * Seeded by loadUser, which reads prefs, so this field must stay below prefs or construction
     * fails because prefs is still null.
     */
    private val user = MutableLiveData<User?>(loadUser())
    val userLiveData: LiveData<User?> = user

    private val muted = MutableLiveData(isMuted())
    val mutedLiveData: LiveData<Boolean> = muted

    // Strips the "Bearer " prefix from the stored token
    override fun getToken(): String {
        val token = prefs.getString(KEY_AUTH_TOKEN, "") ?: ""
        // For example, "Bearer abc" becomes "abc", a stored "Bearer " on its own becomes "", and
        // an unprefixed "abc" is returned unchanged.
        return token.takeUnless { it == "Bearer " }?.replace("Bearer ", "") ?: ""
    }

    fun clearSession() {
        // The stored User and muted flag are left in place; only login state, tokens and the two
        // flags are reset.
        saveLogin(false, "")
        devicePreferences.setFirebaseSent(false)
        setAccessToken("")
        setRefreshToken("")
        setSetPasswordDialogShown(false)
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun saveLogin(isLoggedIn: Boolean, userId: String) {
        prefs.edit()
            .putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)
            .putString(KEY_USER_ID, userId)
            .apply()
    }

    fun saveUser(user: User) {
        // postValue may be called off the main thread, and observers receive the user on a later
        // main-thread pass, while the JSON is written straight away.
        this.user.postValue(user)
        prefs.edit().putString(KEY_USER, Gson().toJson(user)).apply()
    }

    fun setUserId(id: String) {
        prefs.edit().putString(KEY_USER_ID, id).apply()
    }

    fun isSetPasswordDialogShown(): Boolean =
        prefs.getBoolean(KEY_IS_PASSWORD_DIALOG_SHOWN_KEY, false)

    fun setSetPasswordDialogShown(isShown: Boolean) {
        prefs.edit().putBoolean(KEY_IS_PASSWORD_DIALOG_SHOWN_KEY, isShown).apply()
    }

    fun loadUser(): User? {
        // With no stored user, the empty default makes Gson return null.
        return Gson().fromJson(prefs.getString(KEY_USER, ""), User::class.java)
    }

    fun setMuted(isMuted: Boolean) {
        prefs.edit().putBoolean(KEY_IS_MUTED, isMuted).apply()
        // This sets the LiveData synchronously, so setMuted must run on the main thread.
        muted.value = isMuted()
    }

    fun isMuted(): Boolean = prefs.getBoolean(KEY_IS_MUTED, false)

    fun setFlag(flag: String, value: Boolean) {
        prefs.edit().putBoolean(flag, value).apply()
    }

    fun isFlagSet(flag: String): Boolean = prefs.getBoolean(flag, false)

    fun setLastCountryUuid(uuid: String?) = devicePreferences.setLastCountryUuid(uuid)

    fun getLastCountryUuid(): String? = devicePreferences.getLastCountryUuid()

    fun setLastUsedPhoneNumber(number: String) = devicePreferences.setLastUsedPhoneNumber(number)

    fun getLastUsedPhoneNumber(): String = devicePreferences.getLastUsedPhoneNumber()

    companion object {
        const val STORAGE_NAME = "com.elevien_session"

        private const val KEY_IS_LOGGED_IN = "logged_in_auth_v2"
        private const val KEY_REFRESH_TOKEN = "refresh_auth_v2"
        private const val KEY_AUTH_TOKEN = "session_auth_v2"
        private const val KEY_USER = "user_data"
        private const val KEY_USER_ID = "user_id_string"
        private const val KEY_IS_PASSWORD_DIALOG_SHOWN_KEY = "set_password_dialog_shown"
        private const val KEY_IS_MUTED = "is_muted"
    }
}
