/*
 * Holds a serializable tournament response tree: discipline and optional program details at the
 * top, then events (top level or under each program), each event's apparatus tracks, and each
 * track's judge slots. Fields with defaults may be missing from input JSON, and by
 * kotlinx.serialization's default they are left out when encoding.
 */
package melvirio.response

import kotlinx.serialization.Serializable

@Serializable
data class JudgeSlotManageListForTournamentResponse(
    val tournamentId: String,
    val disciplineId: String,
    val disciplineName: String,
    val programId: String? = null,
    val programName: String? = null,
    val hasPrograms: Boolean = false,
    val programs: List<Program>? = null,
    val events: List<Event>? = null
) {
    /**
     * Each program carries its own nullable event list, alongside the response's top-level events.
     */
    @Serializable
    data class Program(
        val programId: String,
        val programName: String? = null,
        val events: List<Event>? = null
    )

    @Serializable
    data class Event(
        val eventId: String,
        val name: String? = null,
        val apparatusTracks: List<ApparatusTrack>? = null
    )

    /**
     * Unlike the other lists here, judgeSlots has no default, so input must include it.
     */
    @Serializable
    data class ApparatusTrack(
        val apparatusTrackId: String,
        val apparatusName: String,
        val canIxviRelJury: Boolean,
        val judgeSlots: List<JudgeSlot>
    )

    /**
     * Only judgeRole and judgeType are required; isAddPlaceholder is a nullable Boolean, so an
     * explicit null decodes as null, while a missing key becomes false.
     */
    @Serializable
    data class JudgeSlot(
        val isAddPlaceholder: Boolean? = false,
        val isMySlot: Boolean = false,
        val judgeSlotId: String? = null,
        val judgeRole: String,
        val judgeType: String,
        val userId: String? = null,
        val displayName: String? = null,
        val phoneNumber: String? = null,
        val avatarURI: String? = null,
        val canDelete: Boolean = false,
        val canUnassign: Boolean = false,
        val canAssign: Boolean = false,
        val showInviteViaSMS: Boolean = false,
    )
}
