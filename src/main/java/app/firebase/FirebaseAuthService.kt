package app.firebase

/**
 * Signs the app's user in to Firebase (with a custom token from the backend) and out again.
 */
interface FirebaseAuthService {
    fun isLoggedIn(): Boolean

    suspend fun login(force: Boolean = false)

    suspend fun logout()
}
