/*
 * Feeds randomized presence to observers by combining the wrapped repository's flows with a
 * `flowInterval` ticker, so each tick re-emits the latest real data with a coin-flipped
 * online/offline status. Reads are rewritten this way and run on `workDispatcher`, while status
 * writes go straight to the wrapped repository.
 */
package com.lanrenor.platinumleague.shared.perf

import app.flow.asCFlow
import app.presence.PresenceRepository
import app.presence.UserPresences
import app.presence.UserStatus
import logging.AppLogger
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.flowInterval
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.random.Random

/**
 * Wraps a presence repository and, on every interval tick, re-emits the latest presence data
 * with a randomly chosen online/offline status.
 */
class UserPresenceRepositoryStressDecorator(
    private val actualUserPresenceRepository: PresenceRepository,
    private val tickMillis: Long,
    private val workDispatcher: CoroutineDispatcher,
): PresenceRepository {

    /**
     * `combine` emits nothing until both the upstream and the ticker have emitted once, then emits
     * on each tick or upstream change using the latest upstream value; a null status stays null.
     */
    override fun observeUserPresence(id: String): CFlow<UserStatus?> =
        combine(
            actualUserPresenceRepository.observeUserPresence(id),
            flowInterval(tickMillis).onEach { tick -> AppLogger.log("FAKE_PRESENCE: Presence Tick > $tick") },
        ) { userStatus, _ ->
            userStatus
                ?.copy(
                    userStatus = if (Random.nextBoolean()) {
                        AvatarUserStatus.ONLINE
                    } else {
                        AvatarUserStatus.OFFLINE
                    }
                )
        }
            .asCFlow(workDispatcher)

    /**
     * Each status in the list gets its own coin flip on every emission, so the size and order of
     * the list match the upstream.
     */
    override fun getUserPresencesFlow(ids: List<String>): CFlow<UserPresences> =
        combine(
            actualUserPresenceRepository.getUserPresencesFlow(ids),
            flowInterval(tickMillis).onEach { tick -> AppLogger.log("FAKE_PRESENCE: Presence Tick > $tick") },
        ) { presences, _ ->
            presences.statuses.map { status ->
                status.copy(
                    userStatus = if (Random.nextBoolean()) {
                        AvatarUserStatus.ONLINE
                    } else {
                        AvatarUserStatus.OFFLINE
                    }
                )
            }
        }
            .map { presences -> UserPresences(presences) }
            .asCFlow(workDispatcher)

    /**
     * Not randomized, so the online state reaches the wrapped repository unchanged.
     */
    override suspend fun setOnlineStatus(online: Boolean) {
        actualUserPresenceRepository.setOnlineStatus(online)
    }
}
