/*
 * Gson-mapped data classes describing a tournament management payload. A top-level record of
 * tournament-wide counts and permission flags holds a list of per-discipline records, and each of
 * those may hold programs that list events. Each @SerializedName fixes the JSON key, so renaming a
 * property leaves the wire format unchanged.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The property canManagePrivacy reads the JSON key canEditTournamentPrivacy, so its name and its
 * wire key differ. disciplineDetails is declared non-null, unlike the nested programs and events
 * lists.
 */
data class TournamentManageResponse(
    @SerializedName("tournamentId")
    val tournamentId: String,
    @SerializedName("tournamentName")
    val tournamentName: String?,
    @SerializedName("numberOfAdmins")
    val numberOfAdmins: Int,
    @SerializedName("numberOfRecorders")
    val numberOfRecorders: Int,
    @SerializedName("canManageAdmins")
    val canManageAdmins: Boolean,
    @SerializedName("canManageRecorders")
    val canManageRecorders: Boolean,
    @SerializedName("canEditTournamentPrivacy")
    val canManagePrivacy: Boolean,
    @SerializedName("canEditCompetitionDetails")
    val canEditCompetitionDetails: Boolean,
    @SerializedName("disciplineDetails")
    val disciplineDetails: List<DisciplineDetailsResponse>
) {
    /**
     * Holds one discipline's permission flags and counts. programs is nullable, so callers must
     * handle an absent list as well as an empty one.
     */
    data class DisciplineDetailsResponse(
        @SerializedName("disciplineId")
        val disciplineId: String?,
        @SerializedName("disciplineName")
        val disciplineName: String?,
        @SerializedName("iconURI")
        val iconURI: String?,
        @SerializedName("canManageCategories")
        val canManageCategories: Boolean,
        @SerializedName("canManageContestants")
        val canManageContestants: Boolean,
        @SerializedName("canManageJudges")
        val canManageJudges: Boolean,
        @SerializedName("canManageTournamentTeams")
        val canManageTournamentTeams: Boolean,
        @SerializedName("numberOfCategories")
        val numberOfCategories: Int,
        @SerializedName("numberOfContestantSlots")
        val numberOfContestantSlots: Int,
        @SerializedName("numberOfJudgeSlotsAssigned")
        val numberOfJudgeSlotsAssigned: Int,
        @SerializedName("numberOfTeamsPerDiscipline")
        val numberOfTeamsPerDiscipline: Int,
        @SerializedName("programs")
        val programs: List<Program>?
    ) {
        /**
         * Both name and events may be null.
         */
        data class Program(
            @SerializedName("name")
            val name: String?,
            @SerializedName("events")
            val events: List<Event>?
        )

        /**
         * eventId is the only non-null string here. isTeamCompetitionEnabled is a per-event flag,
         * separate from the discipline-level canManageTournamentTeams.
         */
        data class Event(
            @SerializedName("eventId")
            val eventId: String,
            @SerializedName("name")
            val name: String?,
            @SerializedName("isTeamCompetitionEnabled")
            val isTeamCompetitionEnabled: Boolean
        )
    }
}
