package app.slotstatus

import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase

interface SlotStatusRepository {
    fun getTrackStatus(tournamentId: String, eventId: String, contestantSlotId: String): CFlow<SlotStatus>

    fun getTrackStatuses(tournamentId: String): CFlow<SlotStatuses>

    fun getTrackStatuses(tournamentId: String, eventId: String): CFlow<SlotStatuses>

    fun updateTrackStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
        slotPhase: SlotPhase,
        slotStatusMeta: FirebaseSlotStatusMeta,
        forceRefresh: Boolean = false,
    )
}
