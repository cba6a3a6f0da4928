/*
 * Models one event's judging setup. It carries tournament, event, discipline and program
 * identifiers, a flag for whether judges can be managed, and apparatus tracks that each hold judge
 * slots. All of these are read through JsonName keys.
 */
package com.lanrenor.platinumleague.model.api.response

import json.JsonName

/**
 * This is a plain class rather than a data class, so its equality and toString come from identity,
 * unlike the nested types.
 */
class MelviRioListForEventResponse(
    @JsonName("tournamentId")
    val tournamentId: String,
    @JsonName("eventId")
    val eventId: String,
    @JsonName("disciplineId")
    val disciplineId: String,
    @JsonName("programId")
    val programId: String,
    @JsonName("canManageJudges")
    val canManageJudges: Boolean,
    @JsonName("apparatusTracks")
    val apparatusTracks: List<ApparatusTrack>
) {
    /**
     * Groups the judge slots listed under one apparatus track.
     */
    data class ApparatusTrack(
        @JsonName("apparatusTrackId")
        val apparatusTrackId: String,
        @JsonName("apparatusName")
        val apparatusName: String,
        @JsonName("judgeSlots")
        val judgeSlots: List<JudgeSlot>,
    )

    /**
     * The user, name, phone, status and completion values are nullable, so readers must handle
     * their absence. statusLabel is read from the key statusSubLabel, and isDoneJudging from
     * isCompletelyJudged.
     */
    data class JudgeSlot(
        @JsonName("isMySlot")
        val isMySlot: Boolean,
        @JsonName("judgeSlotId")
        val judgeSlotId: String,
        @JsonName("judgeRole")
        val judgeRole: String,
        @JsonName("judgeType")
        val judgeType: String,
        @JsonName("userId")
        val userId: String?,
        @JsonName("displayName")
        val displayName: String?,
        @JsonName("phoneNumber")
        val phoneNumber: String?,
        @JsonName("statusSubLabel")
        val statusLabel: String?,
        @JsonName("isCompletelyJudged")
        val isDoneJudging: Boolean?
    )
}
