/*
 * Models a serializable response tree of apparatuses holding programs holding events, where
 * properties with defaults may be absent when decoding.
 */
package melvirio.response

import kotlinx.serialization.Serializable

@Serializable
data class IxviRelJuryResponse(
	val showScoredApparatusTracksWarning: Boolean,
	val apparatuses: List<Apparatus>? = null,
) {
	/**
	 * isPreselected has no default, so decoding fails if it is missing.
	 */
	@Serializable
	data class Apparatus(
		val apparatusName: String? = null,
		val apparatusId: String? = null,
		val apparatusIconUri: String? = null,
		val isPreselected: Boolean,
		val destinationApparatusTrackId: String? = null,
		val programs: List<Program>? = null,
	)

	@Serializable
	data class Program(
		val programId: String? = null,
		val programName: String? = null,
		val events: List<Event>? = null,
	)

	/**
	 * eventId has no default, so decoding fails for an event without it.
	 */
	@Serializable
	data class Event(
		val eventId: String,
		val eventName: String? = null,
		val destinationApparatusTrackId: String? = null,
	)
}
