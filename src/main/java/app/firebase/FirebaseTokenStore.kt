package app.firebase

/**
 * Keeps the Firebase custom token between sign-ins.
 */
interface FirebaseTokenStore {
    fun save(token: FirebaseToken)

    fun clear()

    fun get(): FirebaseToken?
}
