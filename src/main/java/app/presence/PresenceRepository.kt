package app.presence

import com.lanrenor.platinumleague.shared.core.CFlow

interface PresenceRepository {
    suspend fun setOnlineStatus(online: Boolean)

    fun observeUserPresence(id: String): CFlow<UserStatus?>

    fun getUserPresencesFlow(ids: List<String>): CFlow<UserPresences>
}
