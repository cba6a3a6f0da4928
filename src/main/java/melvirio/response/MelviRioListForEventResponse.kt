/*
 * Models, as kotlinx-serializable data, one event's judge assignments, nesting judge slots inside
 * apparatus tracks inside the response.
 */
package melvirio.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only programId has a default, so payloads may omit it.
 */
@Serializable
data class MelviRioListForEventResponse(
    val tournamentId: String,
    val eventId: String,
    val disciplineId: String,
    val programId: String? = null,
    val canManageJudges: Boolean,
    val apparatusTracks: List<ApparatusTrack>,
) {
    @Serializable
    data class ApparatusTrack(
        val apparatusTrackId: String,
        val apparatusName: String,
        val judgeSlots: List<JudgeSlot>,
    )

    /**
     * Two properties map to differently named JSON keys, so renaming them leaves the wire format
     * unchanged.
     */
    @Serializable
    data class JudgeSlot(
        val isMySlot: Boolean,
        val judgeSlotId: String,
        val judgeRole: String,
        val judgeType: String,
        val userId: String?,
        val displayName: String?,
        val phoneNumber: String?,
        @SerialName("statusSubLabel")
        val statusLabel: String?,
        @SerialName("isCompletelyJudged")
        val isDoneJudging: Boolean?,
    )
}
