/*
 * Carries the editable fields of a competition as one immutable data class value.
 */
package com.lanrenor.platinumleague.model

import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType

/**
 * Title, competitionTypeIds and both option maps have no defaults, so every caller must pass them.
 */
data class EditCompetitionDetails(
    val tournamentTitle: String,
    val startDate: String? = null,
    val startTime: String? = null,
    val apparatusIds: List<Int> = emptyList(),
    val privacyType: PrivacyType? = null,
    val apparatusOptions: HashMap<String, HashMap<String, String>>?,
    val competitionTypeIds: List<String>,
    val competitionTypeOptions: HashMap<String, HashMap<String, String>>?,
)
