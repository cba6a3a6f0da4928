/*
 * Serializable tournament record where only title, tournamentId, isPrivate and endDate must appear
 * in the payload.
 */
package home.api.model

import kotlinx.serialization.Serializable

/**
 * Dates and start time stay raw strings, so decoding does no parsing or format check on them.
 */
@Serializable
data class Tournament(
    val title: String,
    val coverImageURI: String? = null,
    val tournamentId: String,
    val defaultEventId: String? = null,
    val startDate: String? = null,
    val startTime: String? = null,
    // Required in the payload, but may be null.
    val endDate: String?,
    val numberOfEvents: Int? = null,
    val isPrivate: Boolean,
    val audienceCode: String? = null,
    val userRoles: List<UserRole>? = null,
)
