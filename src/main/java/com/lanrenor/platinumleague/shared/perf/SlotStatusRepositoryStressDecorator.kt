/*
 * Passes reads through to the wrapped repository and combines each with a ticker from
 * flowInterval, so every tick re-emits the latest delegate value with its phase replaced by a
 * random SlotPhase entry. The single-slot read and both list reads follow this pattern, and the
 * list reads share decorateTrackStatuses. Every result is converted with asCFlow on
 * workDispatcher. Writes go straight to the delegate unchanged.
 */
package com.lanrenor.platinumleague.shared.perf

import app.flow.asCFlow
import logging.AppLogger
import app.slotstatus.FirebaseSlotStatusMeta
import app.slotstatus.SlotStatus
import app.slotstatus.SlotStatuses
import app.slotstatus.SlotStatusRepository
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.flowInterval
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Re-emits the wrapped repository's statuses on every tick with a randomly chosen phase.
class SlotStatusRepositoryStressDecorator(
    private val actualSlotStatusRepository: SlotStatusRepository,
    private val tickMillis: Long,
    private val workDispatcher: CoroutineDispatcher,
) : SlotStatusRepository {

    override fun getTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String
    ): CFlow<SlotStatus> {
        // Nothing is emitted until both the delegate and the ticker have produced a value. After
        // that, every new value from either one re-runs the lambda.
        return combine(
            actualSlotStatusRepository.getTrackStatus(tournamentId, eventId, contestantSlotId),
            flowInterval(tickMillis)
                .onEach {
                    // Logs only the tick value, never the slot data, so the log shows how often
                    // re-emission happens.
                    AppLogger.log("FAKE_SLOT_STATUS: Presence Tick > $it")
                },
        ) { slot, _ ->
            slot.copy(
                status = SlotPhase.entries.random(),
            )
        }
            .asCFlow(workDispatcher)
    }

    override fun getTrackStatuses(
        tournamentId: String
    ): CFlow<SlotStatuses> {
        // Both overloads differ only in which delegate query the lambda runs; the randomizing is
        // shared.
        return decorateTrackStatuses { actualSlotStatusRepository.getTrackStatuses(tournamentId) }
    }

    override fun getTrackStatuses(
        tournamentId: String,
        eventId: String,
    ): CFlow<SlotStatuses> {
        return decorateTrackStatuses { actualSlotStatusRepository.getTrackStatuses(tournamentId, eventId) }
    }

    /**
     * Each slot gets its own random phase, so slots in one emission can differ. The delegate
     * decides list size and order; an empty list stays empty on every tick.
     */
    private fun decorateTrackStatuses(
        delegateCall: () -> CFlow<SlotStatuses>,
    ): CFlow<SlotStatuses> {
        // The randomized list comes back as a plain list and is rewrapped in SlotStatuses after
        // combine.
        return combine(
            delegateCall(),
            flowInterval(tickMillis)
                .onEach {
                    AppLogger.log("FAKE_SLOT_STATUS: Presence Tick > $it")
                },
        ) { slots, _ ->
            slots.statuses.map { slot ->
                slot.copy(
                    status = SlotPhase.entries.random(),
                )
            }
        }
            .map { SlotStatuses(it) }
            .asCFlow(workDispatcher)
    }

    /**
     * The phase written here is never shown by the reads above, because they replace it with a
     * random one.
     */
    override fun updateTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
        slotPhase: SlotPhase,
        slotStatusMeta: FirebaseSlotStatusMeta,
        forceRefresh: Boolean,
    ) = actualSlotStatusRepository.updateTrackStatus(
        tournamentId,
        eventId,
        contestantSlotId,
        slotPhase,
        slotStatusMeta,
        forceRefresh,
    )
}
