/*
 * Serializable reply to creating a competition, carrying the new tournament ID and its default
 * event ID.
 */
package app.competition3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.create_competition.api.model.CreateCompetitionResponse")
data class CreateCompetitionResponse(
    val tournamentId: String,
    val defaultEventId: String
)
