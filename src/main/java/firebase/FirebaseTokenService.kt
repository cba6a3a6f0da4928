package firebase

import app.firebase.FirebaseToken

/**
 * Fetches a Firebase custom token from the backend.
 */
interface FirebaseTokenService {
    suspend fun getFirebaseToken(): FirebaseToken
}
