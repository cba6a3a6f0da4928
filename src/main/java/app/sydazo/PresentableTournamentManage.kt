/*
 * Describes tournament management as a three-level tree: tournament counts and permission flags
 * hold discipline details, each holding programs, each holding events. Every level is an immutable
 * data class compared by value.
 */
package app.sydazo

data class PresentableTournamentManage(
    val tournamentId: String,
    val tournamentName: String,
    val numberOfAdmins: Int,
    val numberOfRecorders: Int,
    val canManageAdmins: Boolean,
    val canManageRecorders: Boolean,
    val canManagePrivacy: Boolean,
    val canEditCompetitionDetails: Boolean,
    val disciplineDetails: List<PresentableDisciplineDetails>
) {

    data class PresentableProgram(
        val programId: String?,
        val name: String,
        val events: List<PresentableEvent>
    )

    data class PresentableEvent(
        val eventId: String,
        val name: String,
        val isTeamCompetitionEnabled: Boolean
    )

    /**
     * One discipline's permission flags and counts, plus its list of programs.
     */
    data class PresentableDisciplineDetails(
        val disciplineId: String,
        val disciplineName: String,
        val iconURI: String?,
        val canManageCategories: Boolean,
        val canManageContestants: Boolean,
        val canManageSchedule: Boolean,
        val canManageJudges: Boolean,
        val canManageTournamentTeams: Boolean,
        val numberOfCategories: Int,
        val numberOfContestantSlots: Int,
        val numberOfJudgeSlotsAssigned: Int,
        val numberOfTeamsPerDiscipline: Int,
        val programs: List<PresentableProgram>
    )
}
