/*
 * Groups an event's judge slots by apparatus; each slot marks whether it belongs to the viewer and
 * may lack an assigned judge.
 */
package com.lanrenor.platinumleague.model

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

class MelviRioListForEvent(
    val tournamentId: String,
    val eventId: String,
    val disciplineId: String,

    val programId: String?,

    val canManageJudges: Boolean,

    val apparatusTracks: List<ApparatusTrack>
) {
    data class ApparatusTrack(
        val apparatus: Apparatus,
        val judgeSlots: List<JudgeSlot>
    ) {}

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
    ) {}
}
