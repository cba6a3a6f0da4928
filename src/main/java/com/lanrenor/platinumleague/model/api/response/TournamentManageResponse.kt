package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * The property canManagePrivacy is paired with the annotation string canEditTournamentPrivacy, so
 * renaming the property does not change that string. Of the top-level text fields, only
 * tournamentName may be null.
 */
data class TournamentManageResponse(
    @c_2("tournamentId")
    val tournamentId: String,
    @c_2("tournamentName")
    val tournamentName: String?,
    @c_2("numberOfAdmins")
    val numberOfAdmins: Int,
    @c_2("numberOfRecorders")
    val numberOfRecorders: Int,
    @c_2("canManageAdmins")
    val canManageAdmins: Boolean,
    @c_2("canManageRecorders")
    val canManageRecorders: Boolean,
    @c_2("canEditTournamentPrivacy")
    val canManagePrivacy: Boolean,
    @c_2("canEditCompetitionDetails")
    val canEditCompetitionDetails: Boolean,
    @c_2("disciplineDetails")
    val disciplineDetails: List<DisciplineDetailsResponse>
) {
    /**
     * disciplineId and disciplineName are nullable, and programs may be either null or empty, so
     * callers must handle both cases.
     */
    data class DisciplineDetailsResponse(
        @c_2("disciplineId")
        val disciplineId: String?,
        @c_2("disciplineName")
        val disciplineName: String?,
        @c_2("iconURI")
        val iconURI: String?,
        @c_2("canManageCategories")
        val canManageCategories: Boolean,
        @c_2("canManageContestants")
        val canManageContestants: Boolean,
        @c_2("canManageJudges")
        val canManageJudges: Boolean,
        @c_2("canManageTournamentTeams")
        val canManageTournamentTeams: Boolean,
        @c_2("numberOfCategories")
        val numberOfCategories: Int,
        @c_2("numberOfContestantSlots")
        val numberOfContestantSlots: Int,
        @c_2("numberOfJudgeSlotsAssigned")
        val numberOfJudgeSlotsAssigned: Int,
        @c_2("numberOfTeamsPerDiscipline")
        val numberOfTeamsPerDiscipline: Int,
        @c_2("programs")
        val programs: List<Program>?
    ) {
        /**
         * events may be null as well as empty.
         */
        data class Program(
            @c_2("name")
            val name: String?,
            @c_2("events")
            val events: List<Event>?
        )

        /**
         * eventId is non-null, unlike disciplineId above.
         */
        data class Event(
            @c_2("eventId")
            val eventId: String,
            @c_2("name")
            val name: String?,
            @c_2("isTeamCompetitionEnabled")
            val isTeamCompetitionEnabled: Boolean
        )
    }
}
