/*
 * Marks the user offline in presence, signs out of Firebase, then clears stored user preferences,
 * in that order.
 */
package com.lanrenor.platinumleague.shared.feature.user

import app.firebase.FirebaseAuthService
import app.presence.PresenceRepository
import user.LogOutUseCase
import preferences.UserPreferences

class LogOutUseCaseImpl(
    private val presenceRepository: PresenceRepository,
    private val firebaseAuth: FirebaseAuthService,
    private val userPreferences: UserPreferences
) : LogOutUseCase {
    /**
     * An exception from any step skips the steps after it.
     */
    override suspend operator fun invoke() {
        presenceRepository.setOnlineStatus(online = false)
        firebaseAuth.logout()
        userPreferences.clear()
    }
}
