/*
 * Same body as the competition-details edit, except the title field is sent as "categoryName"
 * instead of "name".
 */
package com.lanrenor.platinumleague.model.api.request

import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * Only the date, time, apparatusIds and privacy can be omitted, and apparatusIds defaults to an
 * empty list rather than null.
 */
data class EditCompetitionDetailsSingleCategoryRequest(
    @SerializedName("categoryName")
    val categoryName: String? = null,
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
