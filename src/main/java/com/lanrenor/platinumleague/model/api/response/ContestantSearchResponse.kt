/*
 * Holds the JSON body of a contestant search for one tournament, which Gson parses into nested
 * data classes. The outer response carries the tournament id, its name and a list of contestant
 * entries, and each entry carries its own list of score breakdowns. The @SerializedName keys tie
 * each property to its JSON field, so renaming a property keeps parsing intact but changing a key
 * breaks it.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Results is null, not empty, when the key is missing, so callers must handle both cases.
 */
data class ContestantSearchResponse(
    @SerializedName("tournamentId")
    val tournamentId: String?,
    @SerializedName("tournamentName")
    val tournamentName: String?,
    @SerializedName("results")
    val results: List<Contestants>?
) {
    /**
     * Most fields are nullable because the JSON may omit them. The non-null Booleans isMySlot and
     * canViewFinalScore become false when their keys are absent, because Gson builds the object
     * without running the Kotlin constructor.
     */
    data class Contestants(
        @SerializedName("rankingPosition")
        val rankingPosition: Int?,
        @SerializedName("isMySlot")
        val isMySlot: Boolean,
        @SerializedName("contestantSlotId")
        val contestantSlotId: String?,
        @SerializedName("contestantId")
        val contestantId: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("additionalDisplayName")
        val additionalDisplayName: String?,
        @SerializedName("teamName")
        val teamName: String?,
        @SerializedName("canViewFinalScore")
        val canViewFinalScore: Boolean,
        @SerializedName("finalScore")
        val finalScore: String?,
        @SerializedName("apparatusTrackName")
        val apparatusTrackName: String?,
        @SerializedName("categoryName")
        val categoryName: String?,
        @SerializedName("programName")
        val programName: String?,
        @SerializedName("discipline")
        val discipline: String?,
        @SerializedName("apparatusTrackId")
        val apparatusTrackId: String?,
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("scores")
        val scores: List<Scores>?
    )

    /**
     * Score parts are kept as the strings that were sent, so any arithmetic on them must first
     * parse them and handle null or non-numeric text.
     */
    data class Scores(
        @SerializedName("difficulty")
        val difficulty: String?,
        @SerializedName("execution")
        val execution: String?,
        @SerializedName("penalty")
        val penalty: String?,
        @SerializedName("finalScore")
        val finalScore: String?
    )
}
