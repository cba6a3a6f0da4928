/*
 * Gson request body that creates a named tournament with a list of nested event requests, each
 * giving one event's discipline, privacy level, start date and time, apparatus and competition
 * types.
 */
package com.lanrenor.platinumleague.model.api.request

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class CreateTournamentRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("events")
    val events: List<EventRequest>,
) {
    /**
     * Both option fields are nullable maps whose values are maps of string to string, and start
     * date and time are nullable strings, while the two id lists must always be supplied.
     */
    data class EventRequest(
        @SerializedName("discipline")
        val discipline: String,
        @SerializedName("privacy")
        val privacy: Int,
        @SerializedName("apparatusIds")
        val apparatusIds: List<String>,
        @SerializedName("apparatusOptions")
        val apparatusOptions: HashMap<String, HashMap<String, String>>?,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("competitionTypeIds")
        val competitionTypeIds: List<String>,
        @SerializedName("competitionTypeOptions")
        val competitionTypeOptions: HashMap<String, HashMap<String, String>>?
    )
}
