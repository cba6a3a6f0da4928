/*
 * Keeps at most one token in a settings store created by name from the injected factory. save
 * overwrites the single key, clear removes it, and get returns null when nothing is stored.
 */
package app.firebase

import com.russhwolf.settings.Settings

class FirebaseTokenStorage(storageFactory: Settings.Factory) : FirebaseTokenStore {

    private val storage = storageFactory.create("firebase_token_storages")

    override fun save(token: FirebaseToken) {
        storage.putString(KEY_FIREBASE_TOKEN, token.value)
    }

    override fun clear() {
        storage.remove(KEY_FIREBASE_TOKEN)
    }

    override fun get(): FirebaseToken? = storage.getStringOrNull(KEY_FIREBASE_TOKEN)?.let { token ->
        FirebaseToken(token)
    }

    private companion object {
        const val KEY_FIREBASE_TOKEN = "key_firebase_token"
    }
}
