/*
 * Fulfils UserRepository's clearPreferences by delegating to UserPreferences.clear().
 */
package preferences


class UserPreferencesClearer(private val userPreferences: UserPreferences) : UserRepository {
    override suspend fun clearPreferences() {
        userPreferences.clear()
    }
}
