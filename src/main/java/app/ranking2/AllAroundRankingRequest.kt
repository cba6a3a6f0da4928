/*
 * Serializable request holding a contestant id and a nullable ranking, whose serialized field name
 * is rankingPosition.
 */
package app.ranking2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.results.api.model.AllAroundRankingRequest")
data class AllAroundRankingRequest(
    val contestantId: String,
    @SerialName("rankingPosition")
    val ranking: Int?
)
