package com.lanrenor.platinumleague.model.api.request

import java.util.HashMap
import zp.c_2

/**
 * Only apparatusOptions, competitionTypeIds and competitionTypeOptions lack defaults, so callers
 * must pass them. The other fields default to null or an empty list.
 */
data class EditCompetitionDetailsRequest(
    @c_2("name")
    val tournamentTitle: String? = null,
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
