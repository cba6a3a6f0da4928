/*
 * Describes a serializable tournament-management response as a tree: a tournament holds
 * disciplines, each discipline holds programs, and each program holds events. Each level carries
 * permission flags and counts, and kotlinx.serialization maps the tree to and from its wire form.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The canManagePrivacy field is encoded and decoded under the key canEditTournamentPrivacy.
 */
@Serializable
data class TournamentManageResponse (
    val tournamentId: String,
    val tournamentName: String?,
    val numberOfAdmins: Int,
    val numberOfRecorders: Int,
    val canManageAdmins: Boolean, //can assign other admins or remove admins
    val canManageRecorders: Boolean, //can assign or remove recorders
    @SerialName("canEditTournamentPrivacy")
    val canManagePrivacy: Boolean,
    val canEditCompetitionDetails: Boolean,
    val disciplineDetails: List<DisciplineDetailsResponse>,
){
    /**
     * If canManageSchedule is missing on decode, it becomes true. A null programs value differs
     * from an empty list.
     */
    @Serializable
    data class DisciplineDetailsResponse (
        val disciplineId: String?,
        val disciplineName: String?,
        val iconURI: String?,
        val canManageCategories: Boolean, //can assign or remove categories to this discipline
        val canManageContestants: Boolean, //can create/edit/delete contestants
        val canManageSchedule: Boolean = true,
        val canManageJudges: Boolean, //can simply assign or remove judges
        val canManageTournamentTeams: Boolean,
        val numberOfCategories: Int,
        val numberOfContestantSlots: Int,
        val numberOfJudgeSlotsAssigned: Int,
        val numberOfTeamsPerDiscipline: Int,
        val programs: List<Program>?,
    )
    {
        /**
         * Every Program field may be null, so a program with no id or name still decodes.
         */
        @Serializable
        data class Program (
            val programId: String?,
            val name: String?,
            val events: List<Event>?,
        )
        /**
         * The eventId field is required, so decoding fails when it is absent.
         */
        @Serializable
        data class Event (
            val eventId: String,
            val name: String?,
            val isTeamCompetitionEnabled: Boolean,
        )
    }
}
