package app.firebase

import app.storage.Storage

class FirebaseTokenStorage(storageFactory: Storage.Factory) : FirebaseTokenStore {

    /**
     * Changing the storage name or key makes saved tokens unreachable.
     */
    private val storage = storageFactory.create("firebase_token_storages")

    override fun save(token: FirebaseToken) {
        storage.put(KEY_FIREBASE_TOKEN, token.value)
    }

    override fun clear() {
        storage.remove(KEY_FIREBASE_TOKEN)
    }

    /**
     * Returns null when nothing has been saved or after clear().
     */
    override fun get(): FirebaseToken? = storage.getString(KEY_FIREBASE_TOKEN)?.let { token ->
        FirebaseToken(token)
    }

    private companion object {
        const val KEY_FIREBASE_TOKEN = "key_firebase_token"
    }
}
