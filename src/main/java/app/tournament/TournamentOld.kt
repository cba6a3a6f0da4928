/*
 * Holds one tournament's display data; start and end dates, start time, default event and audience
 * code may be null, while the other fields are always set.
 */
package app.tournament

import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType

data class TournamentOld(
    val id: String,
    val name: String,
    val discipline: String,
    val startDate: String?,
    val startTime: String?,
    val image: String,
    val privacy: PrivacyType,
    val defaultEventId: String?,
    val endDate: String?,
    val numberOfEvents: Int,
    val audienceCode: String?
)
