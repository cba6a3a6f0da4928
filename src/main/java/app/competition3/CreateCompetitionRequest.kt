/*
 * Serializable request body for creating a named competition with its events, each giving
 * discipline, privacy, apparatus and competition-type ids, optional per-id option maps and
 * optional start date and time.
 */
package app.competition3

import kotlinx.serialization.Serializable

@Serializable
data class CreateCompetitionRequest(
    val name: String,
    val events: List<EventRequest>
) {
    @Serializable
    data class EventRequest(
        val discipline: String,
        val privacy: Int,
        val apparatusIds: List<String>,
        val apparatusOptions: Map<String, Map<String, String>>?,
        val startDate: String?,
        val startTime: String?,
        val competitionTypeIds: List<String>,
        val competitionTypeOptions: Map<String, Map<String, String>>?
    )
}
