package scores.mapper

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melnetro.MelviRioListForEvent
import melvirio.response.MelviRioListForEventResponse

private fun MelviRioListForEventResponse.JudgeSlot.toJudgeSlot() = MelviRioListForEvent.JudgeSlot(
    isMySlot, judgeSlotId, judgeRole, judgeType, userId, displayName, phoneNumber, statusLabel, isDoneJudging
)

/** The event's judge jury: each apparatus track with its judge slots. */
fun MelviRioListForEventResponse.toScoreCard() = MelviRioListForEvent(
    tournamentId = tournamentId,
    eventId = eventId,
    disciplineId = disciplineId,
    programId = programId,
    canManageJudges = canManageJudges,
    apparatusTracks = apparatusTracks.map { track ->
        MelviRioListForEvent.ApparatusTrack(
            Apparatus(id = track.apparatusTrackId, name = track.apparatusName),
            track.judgeSlots.map { it.toJudgeSlot() }
        )
    }
)
