/*
 * Describes management data for one tournament: admin and recorder counts and tournament-level
 * permission flags. It also holds a list of disciplines, each with its own flags and counts and a
 * nested list of programs and their events.
 */
package app.competition

data class TournamentManage(
    val tournamentId: String,
    val tournamentName: String,
    val numberOfAdmins: Int,
    val numberOfRecorders: Int,
    val canManageAdmins: Boolean,
    val canManageRecorders: Boolean,
    val canManagePrivacy: Boolean,
    val canEditCompetitionDetails: Boolean,
    val disciplineDetails: List<DisciplineDetails>
) {

    data class Event(
        val eventId: String,
        val name: String,
        val isTeamCompetitionEnabled: Boolean
    )

    /**
     * programId is nullable while name and events are not, so a program can appear without an id.
     */
    data class Program(
        val programId: String?,
        val name: String,
        val events: List<Event>
    )

    /**
     * These flags and counts apply to a single discipline and are separate from the
     * tournament-level ones. The counts are plain stored Ints, not derived from the programs list.
     */
    data class DisciplineDetails(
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
        val programs: List<Program>
    )

}
