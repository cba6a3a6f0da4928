/*
 * Keeps this device's presence entry under the signed-in user's connections node in a Realtime
 * Database, and exposes other users' presence as flows. setOnlineStatus logs in first, then writes
 * a millisecond timestamp keyed by device id or deletes that key. The observing flows log in when
 * collection starts, throttle value events with sampleLatest(800), turn each snapshot into a
 * status through toUserStatus, and run on workDispatcher via asCFlow. Reads and writes share one
 * lazily built database handle for the configured url.
 */
package com.lanrenor.platinumleague.shared.feature.presence

import app.firebase.BackendEnvironment
import com.lanrenor.platinumleague.shared.device.DeviceIdProvider
import app.firebase.FirebaseAuthService
import app.flow.asCFlow
import logging.AppLogger
import app.presence.PresenceRepository
import app.presence.UserPresences
import app.presence.UserStatus
import app.presence.toUserStatus
import auth.model.AuthStateProvider
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.database.FirebaseDatabase
import dev.gitlive.firebase.database.database
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Clock

class UserPresenceRepositoryImpl(
    private val kmFirebaseAuth: FirebaseAuthService,
    private val sessionProvider: AuthStateProvider,
    private val deviceIdProvider: DeviceIdProvider,
    private val workDispatcher: CoroutineDispatcher,
    firebaseDatabaseConfiguration: BackendEnvironment,
) : PresenceRepository {

    /**
     * The database handle is created on first read or write, not when the repository is
     * constructed.
     */
    private val presence: FirebaseDatabase by lazy {
        Firebase.database(firebaseDatabaseConfiguration.url)
    }

    override suspend fun setOnlineStatus(online: Boolean) {
        kmFirebaseAuth.login()
        try {
            // login runs outside the try, so its failure reaches the caller. A
            // missing sign-in after it returns silently.
            if (!kmFirebaseAuth.isLoggedIn()) return
            updateUserPresence(online)
        } catch (e: Exception) {
            AppLogger.error("Error setting online status for user", e)
        }
    }

    override fun observeUserPresence(id: String): CFlow<UserStatus?> = buildUserPresenceFlow(id).asCFlow(workDispatcher)

    override fun getUserPresencesFlow(ids: List<String>): CFlow<UserPresences> =
        buildUserPresencesFlow(ids).map { UserPresences(it) }.asCFlow(workDispatcher)

    /**
     * An error is logged and ends the flow without emitting anything further.
     */
    private fun buildUserPresenceFlow(id: String): Flow<UserStatus> =
        presence.reference(getUserPath(id)).valueEvents
            .onStart { kmFirebaseAuth.login() }
            .catch { e -> AppLogger.warn("UserPresence error", e) }
            .sampleLatest(800)
            .map { toUserStatus(it) }

    /**
     * Blank ids are dropped and duplicates merged, so ["a", "", "a", "b"] listens to a and b only,
     * and the result can be shorter than the input. An empty list, or one with only blank ids,
     * yields a single empty list.
     */
    private fun buildUserPresencesFlow(ids: List<String>): Flow<List<UserStatus>> =
        if (ids.all { it.isBlank() }) flowOf(emptyList())
        else {
            combine(
                ids.filter { it.isNotBlank() }.distinct().map { id ->
                    presence.reference(getUserPath(id))
                        .valueEvents
                        .sampleLatest(800)
                        .map<_, UserStatus?> { toUserStatus(it) }
                        .catch { e ->
                            AppLogger.warn("UserPresence error", e)
                            // A failing user emits null once and completes. combine keeps that
                            // null as the user's last value, so the other users keep updating.
                            emit(null)
                        }
                }
            ) { it.toList().filterNotNull() }
                .onStart { kmFirebaseAuth.login() }
                .catch { e -> AppLogger.warn("UserPresences combine error", e) }
                .sampleLatest(800)
        }

    private fun getConnectionsReference() = presence.reference(getConnectionsPath())

    /**
     * The user id is read on every call, so writes follow whoever is signed in at that moment.
     */
    private fun getConnectionsPath() = "users/${sessionProvider.getUserId()}/connections"

    private fun getUserPath(id: String) = "users/$id"

    private suspend fun updateUserPresence(online: Boolean) {
        // Each device keeps its own entry under the user's connections
        val connectionReference = getConnectionsReference().child(deviceIdProvider.provideDeviceId().deviceId)
        if (online) {
            // The stored value is the current epoch time in milliseconds. Going offline deletes
            // only this device's entry.
            connectionReference.setValue(Clock.System.now().toEpochMilliseconds())
        } else {
            connectionReference.removeValue()
        }
    }
}
