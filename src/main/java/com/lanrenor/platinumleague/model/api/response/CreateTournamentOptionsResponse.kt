/*
 * Gson maps the tournament-creation options JSON onto these classes by their @SerializedName keys:
 * disciplines with nested apparatuses, competition types reused from
 * CompetitionDetailsForEditResponse, and a flag for managing tournament privacy.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class CreateTournamentOptionsResponse(
    @SerializedName("disciplines")
    val disciplines: List<Discipline>,

    @SerializedName("competitionTypes")
    val competitionTypes: List<CompetitionDetailsForEditResponse.CompetitionType>,

    @SerializedName("canManageTournamentPrivacy")
    val canManageTournamentPrivacy: Boolean,
) {
    /**
     * Each discipline carries its apparatuses inline, so one response holds the whole
     * discipline-to-apparatus tree.
     */
    data class Discipline(

        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("iconURI")
        val iconURI: String,

        @SerializedName("shortName")
        val shortName: String,

        @SerializedName("apparatuses")
        val apparatuses: List<ApparatusTournament>,
    )

    /**
     * options is the only nullable list here, so callers must handle a missing or null options
     * array.
     */
    data class ApparatusTournament(

        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("iconURI")
        val iconURI: String,

        @SerializedName("options")
        val options: List<OptionResponse>?,

        )
}
