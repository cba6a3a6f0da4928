package melnetro

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

/**
 * Judge slots of a tournament, grouped by program, event and apparatus.
 */
data class JudgeSlotManageListForTournament(
    val tournamentId: String,
    val disciplineId: String?,
    val disciplineName: String?,
    val programId: String?,
    val programName: String?,
    val hasPrograms: Boolean,
    val programs: List<Program>,
    val events: List<Event>
) {
    /**
     * Each program nests its own events alongside the top-level events list, and both use the same
     * Event type.
     */
    data class Program(
        val programId: String,
        val programName: String?,
        val events: List<Event>
    )

    data class Event(
        val eventId: String,
        val name: String,
        val programId: String?,
        val apparatusTracks: List<ApparatusTrack>
    )

    /**
     * This is a separate type from MelviRioListForEvent.ApparatusTrack despite the same shape, so
     * values must be mapped between them rather than passed across.
     */
    data class ApparatusTrack(val apparatus: Apparatus, val judgeSlots: List<JudgeSlot>)

    data class JudgeSlot(
        val isAddPlaceholder: Boolean,
        val isHighlighted: Boolean,
        val judgeSlotId: String,
        val judgeRole: String,
        val judgeType: String,
        val userId: String?,
        val displayName: String?,
        val phoneNumber: String?,
        val avatarURI: String?,
        val canDelete: Boolean,
        val canUnassign: Boolean,
        val canAssign: Boolean,
        val showInviteViaSMS: Boolean
    )
}
