package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Start date and time are nullable, so a competition may arrive without a schedule; the lists
 * themselves are non-null, but each track's and type's options can be null.
 */
data class CompetitionDetailsForEditResponse(
        @c_2("tournamentTitle")
        val tournamentTitle: String,
        @c_2("categoryName")
        val categoryName: String,
        @c_2("startDate")
        val startDate: String?,
        @c_2("startTime")
        val startTime: String?,
        @c_2("apparatusTracks")
        val apparatusTracks: List<ApparatusTrack>,
        @c_2("privacy")
        val privacy: String,
        @c_2("canEditTournamentPrivacy")
        val canEditPrivacy: Boolean,
        @c_2("canEditEventData")
        val canEditEventData: Boolean,
        @c_2("competitionTypes")
        val competitionTypes: List<CompetitionType>
) {
    data class ApparatusTrack(
            @c_2("apparatusId")
            val apparatusId: String,
            @c_2("name")
            val name: String,
            @c_2("active")
            val active: Boolean,
            @c_2("canBeEdited")
            val canBeEdited: Boolean,
            @c_2("options")
            val options: List<OptionResponse>?
    )

    /**
     * canBeChanged is nullable here but non-null on each option, so callers must choose how to
     * treat a missing value at type level.
     */
    data class CompetitionType(
            @c_2("id")
            val id: String,
            @c_2("name")
            val name: String,
            @c_2("active")
            val active: Boolean,
            @c_2("canBeChanged")
            val canBeChanged: Boolean?,
            @c_2("options")
            val options: List<OptionCompetitionTypeResponse>?
    )

    /**
     * default is nullable, so an option may have no preset value.
     */
    data class OptionCompetitionTypeResponse(
            @c_2("name")
            val name: String,
            @c_2("label")
            val label: String,
            @c_2("default")
            val default: Int?,
            @c_2("canBeChanged")
            val canBeChanged: Boolean
    )
}
