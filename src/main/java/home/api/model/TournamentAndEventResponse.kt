/*
 * Top-level serializable response: a required section list plus an optional previous-competitions
 * link.
 */
package home.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TournamentAndEventResponse(
    val sections: List<Section>,
    val viewPreviousCompetitionsUrl: String? = null,
)
