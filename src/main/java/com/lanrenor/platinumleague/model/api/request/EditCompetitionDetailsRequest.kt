/*
 * Request body for editing competition details; Gson names each field by its annotation, so
 * tournamentTitle is sent as "name" and privacyType as "privacy".
 */
package com.lanrenor.platinumleague.model.api.request

import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * The two options maps and competitionTypeIds have no defaults, so callers must pass them, with
 * the maps allowed to be null.
 */
data class EditCompetitionDetailsRequest(
    @SerializedName("name")
    val tournamentTitle: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("apparatusIds")
    val apparatusIds: List<Int> = emptyList(),
    @SerializedName("privacy")
    val privacyType: Int? = null,
    @SerializedName("apparatusOptions")
    val apparatusOptions: HashMap<String, HashMap<String, String>>?,
    @SerializedName("competitionTypeIds")
    val competitionTypeIds: List<String>,
    @SerializedName("competitionTypeOptions")
    val competitionTypeOptions: HashMap<String, HashMap<String, String>>?
)
