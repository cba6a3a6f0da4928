/*
 * Holds a competition's editable details as delivered in JSON, which Gson fills through the
 * @SerializedName keys. The data forms one top-level object with lists of apparatus tracks and
 * competition types, and each of those can carry its own option list. The classes only carry data:
 * flags such as canEditEventData and canBeEdited sit beside the values they name.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The property canEditPrivacy reads the JSON key canEditTournamentPrivacy, so renaming either side
 * must keep this annotation in step. startDate and startTime are nullable and may arrive without a
 * value.
 */
data class CompetitionDetailsForEditResponse(
        @SerializedName("tournamentTitle")
        val tournamentTitle: String,
        @SerializedName("categoryName")
        val categoryName: String,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("apparatusTracks")
        val apparatusTracks: List<ApparatusTrack>,
        @SerializedName("privacy")
        val privacy: String,
        @SerializedName("canEditTournamentPrivacy")
        val canEditPrivacy: Boolean,
        @SerializedName("canEditEventData")
        val canEditEventData: Boolean,
        @SerializedName("competitionTypes")
        val competitionTypes: List<CompetitionType>
) {
    /**
     * options is nullable, so callers must tell a track with no option list apart from one with an
     * empty list.
     */
    data class ApparatusTrack(
            @SerializedName("apparatusId")
            val apparatusId: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("canBeEdited")
            val canBeEdited: Boolean,
            @SerializedName("options")
            val options: List<OptionResponse>?
    )

    /**
     * Unlike the option entries, canBeChanged here is nullable, so a missing value stays distinct
     * from false.
     */
    data class CompetitionType(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("canBeChanged")
            val canBeChanged: Boolean?,
            @SerializedName("options")
            val options: List<OptionCompetitionTypeResponse>?
    )

    /**
     * default is a nullable Int, so an option may come with no default value at all.
     */
    data class OptionCompetitionTypeResponse(
            @SerializedName("name")
            val name: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("default")
            val default: Int?,
            @SerializedName("canBeChanged")
            val canBeChanged: Boolean
    )
}
