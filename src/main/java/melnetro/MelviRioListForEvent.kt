/*
 * Holds one event's judge slots, grouped by apparatus, together with the event's identifiers and a
 * single flag for managing judges.
 */
package melnetro

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

/**
 * Unlike the tournament list, disciplineId is non-null here, and canManageJudges covers the whole
 * event rather than each slot.
 */
data class MelviRioListForEvent(
    val tournamentId: String,
    val eventId: String,
    val disciplineId: String,
    val programId: String?,
    val canManageJudges: Boolean,
    val apparatusTracks: List<ApparatusTrack>
) {

    data class ApparatusTrack(val apparatus: Apparatus, val judgeSlots: List<JudgeSlot>)

    /**
     * isJudgingCompleted is nullable, so a missing value stays distinct from false.
     */
    data class JudgeSlot(
        val isMySlot: Boolean,
        val judgeSlotId: String,
        val judgeRole: String,
        val judgeType: String,
        val userId: String?,
        val displayName: String?,
        val phoneNumber: String?,
        val statusLabel: String?,
        val isJudgingCompleted: Boolean?
    )
}
