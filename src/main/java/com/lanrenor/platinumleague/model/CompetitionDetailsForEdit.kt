/*
 * Immutable data holder for a competition's editable details: a title, a nullable category,
 * nullable date and time strings, apparatus tracks, a privacy type, two edit flags and competition
 * types. The nested track and type classes each carry active and edit flags and a nullable option
 * list. The models only hold values and check none of them.
 */
package com.lanrenor.platinumleague.model

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Option
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType

data class CompetitionDetailsForEdit(
    val tournamentTitle: String,
    val categoryName: String?,
    val startDate: String?,
    val startTime: String?,
    val apparatusTracks: List<ApparatusTrack>,
    val privacyType: PrivacyType,
    val canEditTournamentPrivacy: Boolean,
    val canEditEventData: Boolean,
    val competitionTypes: List<CompetitionType>
) {
    data class ApparatusTrack(
        val apparatusId: String,
        val name: String,
        val active: Boolean,
        val canBeEdited: Boolean,
        val options: List<Option>?
    )

    data class CompetitionType(
        val id: String,
        val name: String,
        val active: Boolean,
        val canBeChanged: Boolean,
        val options: List<OptionCompetitionType>?
    ) {
        companion object {
            /**
             * As a const in the companion, this string is reachable as
             * CompetitionType.TEAMS_TYPE_ID without an instance.
             */
            const val TEAMS_TYPE_ID = "1"
        }

    }

    data class OptionCompetitionType(
        val name: String,
        val label: String,
        val default: Int?,
        val canBeChanged: Boolean
    )
}
