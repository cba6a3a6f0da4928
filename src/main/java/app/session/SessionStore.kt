package app.session

/**
 * The user's session: login state, user id and the auth tokens. SharedPreferencesSession keeps it.
 */
interface SessionStore {
    fun setRefreshToken(value: String)
    fun getRefreshToken(): String
    fun isLoggedIn(): Boolean
    fun getUserId(): String
    fun setAccessToken(token: String)
    fun getToken(): String
}
