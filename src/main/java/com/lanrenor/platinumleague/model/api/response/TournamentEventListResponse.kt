/*
 * Represents a top-level JSON array of tournament summaries, each decoded by Gson into an Item
 * with cover image, privacy, discipline and optional schedule and audience code.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Subclassing ArrayList<Item> fixes the element type in the generic superclass, so Gson can parse
 * the bare array straight into this class without a TypeToken.
 */
class TournamentEventListResponse : ArrayList<TournamentEventListResponse.Item>() {
    /**
     * The nullable fields stay null when their keys are missing from the JSON.
     */
    data class Item(
        @SerializedName("coverImageURI")
        val coverImageURI: String,
        @SerializedName("defaultEventId")
        val defaultEventId: String,
        @SerializedName("isPrivate")
        val isPrivate: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("tournamentId")
        val tournamentId: Int,
        @SerializedName("discipline")
        val discipline: String,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("numberOfEvents")
        val numberOfEvents: Int?,
        @SerializedName("audienceCode")
        val audienceCode: String?
    )
}
