/*
 * Reads and writes judge slot statuses in a Firebase Realtime Database under
 * judgeSlots/{tournamentId}/{eventId}. Both observers listen to the whole event node, attempt a
 * login before collecting, and log errors before ending. They pass snapshots through sampleLatest,
 * map them to JudgeStatus lists and wrap those in JudgeStatusList as a CFlow on the work
 * dispatcher. Writes run as fire-and-forget coroutines in a private scope, setting each listed
 * slot's status child after login.
 */
package com.lanrenor.platinumleague.shared.feature.judgestatus

import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import app.flow.asCFlow
import judging.JudgeStatusList
import app.judge3.JudgeStatus
import app.judge3.JudgeStatusRepository
import app.judge3.JudgeStatusMapper.filterJudgeStatuses
import app.judge3.JudgeStatusMapper.toJudgeStatuses
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.database.DatabaseReference
import dev.gitlive.firebase.database.database
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.AppLogger

class JudgeStatusRepositoryImpl(
    private val kmFirebaseAuth: FirebaseAuthService,
    private val workDispatcher: CoroutineDispatcher,
    firebaseDatabaseConfiguration: BackendEnvironment,
) : JudgeStatusRepository() {
    /**
     * With a SupervisorJob, a failed write coroutine does not cancel the scope, so later
     * setJudgeSlotPhase calls can still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(workDispatcher + job)
    /**
     * Lazy, so the database for the configured URL is obtained on the first reference lookup
     * rather than at construction.
     */
    private val judges by lazy {
        Firebase.database(firebaseDatabaseConfiguration.url)
    }

    private fun getSlotRef(
        tournamentId: String,
        eventId: String,
        judgeSlotId: String
    ): DatabaseReference =
        judges.reference("judgeSlots/$tournamentId/$eventId/$judgeSlotId")

    /**
     * This is the event-level node whose children are the slot nodes that getSlotRef addresses, so
     * a listener here sees every slot of the event.
     */
    private fun getJudgeRef(
        tournamentId: String,
        eventId: String
    ): DatabaseReference =
        judges.reference("judgeSlots/$tournamentId/$eventId")

    private fun buildJudgeSlotStatuses(
        tournamentId: String,
        eventId: String
    ): Flow<List<JudgeStatus>> {
        val snapshots = getJudgeRef(tournamentId, eventId)
            .valueEvents
            .onStart {
                // This runs on each collection before the listener attaches.
                kmFirebaseAuth.login()
            }
            .catch { throwable ->
                AppLogger.warn("JudgeSlots error", throwable)
            }

        return snapshots
            .sampleLatest(800L)
            .map { root ->
                toJudgeStatuses(root)
            }
    }

    private fun buildJudgeSlotStatuses(
        tournamentId: String,
        eventId: String,
        judgeSlotIds: List<String>
    ): Flow<List<JudgeStatus>> {
        val snapshots = getJudgeRef(tournamentId, eventId)
            .valueEvents
            .onStart {
                kmFirebaseAuth.login()
            }
            .catch { throwable ->
                AppLogger.warn("JudgeSlots error", throwable)
            }

        return snapshots
            .sampleLatest(800L)
            .map { root ->
                filterJudgeStatuses(root, judgeSlotIds)
            }
    }

    override fun observeJudgeStatus(tournamentId: String, eventId: String): CFlow<JudgeStatusList> =
        buildJudgeSlotStatuses(tournamentId, eventId)
            .map { JudgeStatusList(statuses = it) }
            .asCFlow(workDispatcher)

    override fun observeJudgeStatusForSlots(
        tournamentId: String,
        eventId: String,
        judgeSlotIds: List<String>
    ): CFlow<JudgeStatusList> =
        buildJudgeSlotStatuses(tournamentId, eventId, judgeSlotIds)
            .map { JudgeStatusList(statuses = it) }
            .asCFlow(workDispatcher)

    override fun setJudgeSlotPhase(
        tournamentId: String,
        eventId: String,
        judgeSlotIds: List<String>,
        status: JudgeSlotPhase
    ) {
        // Returns at once, so callers get no result or error, only log output.
        scope.launch {
            kmFirebaseAuth.login()
            // login may still leave the user signed out; the update is then dropped
            // without logging or writing anything.
            if (!kmFirebaseAuth.isLoggedIn()) return@launch

            try {
                // setValue suspends, so slots are written one after another, and an exception
                // stops the loop, leaving later slots unwritten.
                judgeSlotIds.forEach { judgeSlotId ->
                    getSlotRef(tournamentId, eventId, judgeSlotId)
                        .child("status")
                        .setValue(status.name.lowercase())
                }
            } catch (throwable: Exception) {
                AppLogger.error("UpdateJudgeStatus error", throwable)
            }
        }
    }
}
