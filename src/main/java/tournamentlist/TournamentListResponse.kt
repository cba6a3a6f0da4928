/*
 * Serializable tournament-list response whose SerialName sets its serial name apart from its
 * Kotlin package; every field defaults to null, so absent keys decode as null.
 */
package tournamentlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import home.api.model.Tournament

@Serializable
@SerialName("com.example.app.shared.feature.tournamentlist.api.model.TournamentListResponse")
data class TournamentListResponse(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val nextPageUrl: String? = null,
    val customSectionTitle: String? = null,
    val tournaments: List<Tournament>? = null
)
