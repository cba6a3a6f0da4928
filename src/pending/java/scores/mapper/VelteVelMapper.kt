/*
 * Converts MelviRioListForEventResponse into MelviRioListForEvent, mapping apparatus tracks and
 * the judge slots inside them. Fields are copied without defaults, so nullability carries over
 * unchanged. Both lists are mapped without safe calls, so both are non-null in the response.
 */
package scores.mapper

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melvirio.response.MelviRioListForEventResponse
import melnetro.MelviRioListForEvent

/**
 * This is a field-for-field copy with no renaming and no fallbacks.
 */
private fun MelviRioListForEventResponse.JudgeSlot.toJudgeSlot() =
    MelviRioListForEvent.JudgeSlot(
        isMySlot = isMySlot,
        judgeSlotId = judgeSlotId,
        judgeRole = judgeRole,
        judgeType = judgeType,
        userId = userId,
        displayName = displayName,
        phoneNumber = phoneNumber,
        statusLabel = statusLabel,
        isDoneJudging = isDoneJudging,
    )

private fun List<MelviRioListForEventResponse.JudgeSlot>.toInputFieldList() =
    this.map { it.toJudgeSlot() }

/**
 * Apparatus is built from id and name only, so its other parameters take their default values. The
 * track's judgeSlots are stored as inputFields.
 */
private fun MelviRioListForEventResponse.ApparatusTrack.toSection() =
    MelviRioListForEvent.ApparatusTrack(
        apparatus = Apparatus(
            id = this.apparatusTrackId,
            name = this.apparatusName
        ),
        inputFields = this.judgeSlots.toInputFieldList()
    )

private fun List<MelviRioListForEventResponse.ApparatusTrack>.toSectionList() =
    this.map { it.toSection() }


/**
 * This is the public entry point. apparatusTracks is mapped directly, so an empty response list
 * gives an empty model list.
 */
fun MelviRioListForEventResponse.toScoreCard(): MelviRioListForEvent =
    MelviRioListForEvent(
        tournamentId = this.tournamentId,
        eventId = this.eventId,
        disciplineId = this.disciplineId,
        programId = this.programId,
        canManageJudges = this.canManageJudges,
        apparatusTracks = this.apparatusTracks.toSectionList()
    )
