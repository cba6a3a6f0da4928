package com.lanrenor.platinumleague.model.api.response

import zp.c_2

data class CreateTournamentOptionsResponse(
    @c_2("disciplines")
    val disciplines: List<Discipline>,

    @c_2("competitionTypes")
    val competitionTypes: List<CompetitionDetailsForEditResponse.CompetitionType>,

    @c_2("canManageTournamentPrivacy")
    val canManageTournamentPrivacy: Boolean,
) {
    /**
     * Discipline ids are Strings, while DisciplinesResponse.Item uses Int ids.
     */
    data class Discipline(

        @c_2("id")
        val id: String,

        @c_2("name")
        val name: String,

        @c_2("iconURI")
        val iconURI: String,

        @c_2("shortName")
        val shortName: String,

        @c_2("apparatuses")
        val apparatuses: List<ApparatusTournament>,
    )

    /**
     * Only options may be null here, so callers must treat null apart from an empty list.
     */
    data class ApparatusTournament(

        @c_2("id")
        val id: String,

        @c_2("name")
        val name: String,

        @c_2("iconURI")
        val iconURI: String,

        @c_2("options")
        val options: List<OptionResponse>?,

        )
}
