package preferences

/** Wipes the user's stored preferences (bound in the user module). */
interface UserRepository {
    suspend fun clearPreferences()
}
