package com.lanrenor.platinumleague.model.api.request

import java.util.HashMap
import zp.c_2

/**
 * This has the same fields and defaults as EditCompetitionDetailsRequest. The only difference is
 * that the first field is categoryName, tagged "categoryName" instead of "name".
 */
data class EditCompetitionDetailsSingleCategoryRequest(
    @c_2("categoryName")
    val categoryName: String? = null,
    @c_2("startDate")
    val startDate: String? = null,
    @c_2("startTime")
    val startTime: String? = null,
    @c_2("apparatusIds")
    val apparatusIds: List<Int> = emptyList(),
    @c_2("privacy")
    val privacyType: Int? = null,
    @c_2("apparatusOptions")
    val apparatusOptions: HashMap<String, HashMap<String, String>>?,
    @c_2("competitionTypeIds")
    val competitionTypeIds: List<String>,
    @c_2("competitionTypeOptions")
    val competitionTypeOptions: HashMap<String, HashMap<String, String>>?
)
