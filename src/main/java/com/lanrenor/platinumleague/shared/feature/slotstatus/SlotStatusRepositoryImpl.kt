/*
 * Reads and writes contestant slot statuses in a Firebase Realtime Database tree keyed by
 * tournament, event and slot. Each read builds a flow from a reference's valueEvents that signs in
 * on start, logs errors, passes through sampleLatest(800) and parses snapshots, then is exposed as
 * a CFlow on the work dispatcher. Writes go through updateTrackStatus, which launches on the
 * class's own scope and holds a mutex so each read-check-write runs one at a time. The database
 * instance is created lazily from the environment URL on first use.
 */
package com.lanrenor.platinumleague.shared.feature.slotstatus

import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import app.flow.asCFlow
import logging.AppLogger
import app.slotstatus.FirebaseSlotStatusMeta
import app.slotstatus.SlotStatus
import app.slotstatus.SlotStatusRepository
import app.slotstatus.SlotStatuses
import app.slotstatus.parseAllSlotStatuses
import app.slotstatus.parseSlotPhase
import app.slotstatus.parseSlotStatus
import app.slotstatus.parseSlotStatusList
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.collections.listOf

class SlotStatusRepositoryImpl(
    private val kmFirebaseAuth: FirebaseAuthService,
    private val workDispatcher: CoroutineDispatcher,
    firebaseDatabaseConfiguration: BackendEnvironment,
) : SlotStatusRepository {

    /**
     * A SupervisorJob keeps one failed update from cancelling the scope, so later updates can
     * still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(workDispatcher + job)
    /**
     * Guards syncedUpdateTrackStatus so that one update's read and write finish before another
     * update starts.
     */
    private val mutex = Mutex()

    /**
     * Created on first reference access, using the URL from the constructor's environment, which
     * the lazy block captures.
     */
    private val contestantsDatabase by lazy {
        Firebase.database(firebaseDatabaseConfiguration.url)
    }

    /**
     * The three reference helpers share the contestantSlots prefix; for example, tournament t1,
     * event e2 and slot s3 give contestantSlots/t1/e2/s3.
     */
    private fun getTrackStatusReference(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
    ): DatabaseReference = contestantsDatabase.reference(
        "contestantSlots/$tournamentId/$eventId/$contestantSlotId"
    )

    private fun getTournamentSlotsReference(
        tournamentId: String,
    ): DatabaseReference = contestantsDatabase.reference(
        "contestantSlots/$tournamentId"
    )

    private fun getEventSlotsReference(
        tournamentId: String,
        eventId: String,
    ): DatabaseReference = contestantsDatabase.reference(
        "contestantSlots/$tournamentId/$eventId"
    )

    /**
     * Errors are logged inside catch, and the flow then completes without emitting, so collectors
     * see the stream end rather than an exception.
     */
    private fun buildTrackStatusFlow(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
    ): Flow<SlotStatus> = getTrackStatusReference(
        tournamentId, eventId, contestantSlotId,
    ).valueEvents
        .onStart {
            kmFirebaseAuth.login()
        }
        .catch { error ->
            AppLogger.error("TrackStatus error", error)
        }
        .sampleLatest(800)
        .map {
            it.parseSlotStatus()
        }

    private fun buildTrackStatusesFlow(
        tournamentId: String,
    ): Flow<List<SlotStatus>> = getTournamentSlotsReference(
        tournamentId,
    )
        .valueEvents
        .onStart {
            kmFirebaseAuth.login()
        }
        .catch { it ->
            AppLogger.error("TrackStatuses error", it)
        }
        .sampleLatest(800)
        .map {
            // The whole tournament node, holding every event's slots, is parsed by
            // parseAllSlotStatuses.
            it.parseAllSlotStatuses()
        }

    private fun buildEventTrackStatusesFlow(
        tournamentId: String,
        eventId: String,
    ): Flow<List<SlotStatus>> = getEventSlotsReference(
        tournamentId,
        eventId,
    )
        .valueEvents
        .onStart {
            kmFirebaseAuth.login()
        }
        .catch { it ->
            AppLogger.error("TrackStatuses error", it)
        }
        .sampleLatest(800)
        .map {
            // The single event's node is parsed by parseSlotStatusList, unlike the tournament-wide
            // flow.
            it.parseSlotStatusList()
        }

    /**
     * Reads the slot's current value once, then writes the new phase unless the guard below
     * rejects it; any read or write failure is only logged.
     */
    private suspend fun syncedUpdateTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
        slotPhase: SlotPhase,
        slotStatusMeta: FirebaseSlotStatusMeta,
        forceRefresh: Boolean,
    ) {
        // firstOrNull takes one snapshot and cancels the subscription; if the read fails and catch
        // ends the flow empty, the result is null and the update is skipped.
        val trackStatusDataSnapshot = getTrackStatusReference(
            tournamentId, eventId, contestantSlotId,
        )
            .valueEvents
            .onStart {
                // Sign-in runs before the read subscribes; forceRefresh is passed through as
                // login's force.
                kmFirebaseAuth.login(forceRefresh)
            }
            .catch { error ->
                AppLogger.error("UpdateTrackStatus error", error)
            }
            .firstOrNull() ?: return

        // This is the stored phase, which is compared with the requested slotPhase.
        val trackPhase = trackStatusDataSnapshot.parseSlotPhase()

        // A slot without recordings is not moved to the uploading phase
        if (slotPhase == SlotPhase.Uploading && listOf(SlotPhase.NoRecordings)
                .contains(trackPhase)
        ) return

        // setValue replaces the whole node at this path. The status is the enum name in lowercase,
        // for example Uploading becomes uploading.
        try {
            getTrackStatusReference(
                tournamentId, eventId, contestantSlotId,
            ).setValue(
                mapOf(
                    "status" to slotPhase.name.lowercase(),
                    "meta" to slotStatusMeta
                )
            )
        } catch (error: Exception) {
            AppLogger.error("Error updating track status", error)
        }
    }

    override fun getTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
    ): CFlow<SlotStatus> {

        return buildTrackStatusFlow(
            tournamentId,
            eventId,
            contestantSlotId,
        ).asCFlow(workDispatcher)
    }

    override fun getTrackStatuses(
        tournamentId: String,
    ): CFlow<SlotStatuses> {

        // Each emitted list is wrapped in SlotStatuses before conversion to CFlow.
        return buildTrackStatusesFlow(
            tournamentId,
        ).map { SlotStatuses(it) }.asCFlow(workDispatcher)
    }

    override fun getTrackStatuses(
        tournamentId: String,
        eventId: String,
    ): CFlow<SlotStatuses> {

        return buildEventTrackStatusesFlow(
            tournamentId,
            eventId,
        ).map { SlotStatuses(it) }.asCFlow(workDispatcher)
    }

    /**
     * Returns at once without reporting success or failure; the work runs later on the scope.
     */
    override fun updateTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
        slotPhase: SlotPhase,
        slotStatusMeta: FirebaseSlotStatusMeta,
        forceRefresh: Boolean,
    ) {

        scope.launch {
            // Launched updates queue on the mutex, so two writes to the same slot cannot
            // interleave their read and write steps.
            mutex.withLock {
                syncedUpdateTrackStatus(
                    tournamentId,
                    eventId,
                    contestantSlotId,
                    slotPhase,
                    slotStatusMeta,
                    forceRefresh,
                )
            }
        }
    }
}
