/*
 * Describes one tournament as a serializable record that kotlinx.serialization encodes and
 * decodes.
 */
package home.api.model

import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be missing when decoding; all others are required.
 */
@Serializable
data class TournamentResponse(
    val coverImageURI: String,
    val defaultEventId: String? = null,
    val isPrivate: Boolean,
    val name: String,
    val tournamentId: Int,
    val discipline: String,
    val startDate: String? = null,
    val startTime: String? = null,
    val endDate: String? = null,
    val numberOfEvents: Int? = null,
    val audienceCode: String? = null,
)
