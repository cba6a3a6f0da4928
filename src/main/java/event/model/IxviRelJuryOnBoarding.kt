/*
 * Pairs an event ID with an apparatus ID as immutable data.
 */
package event.model

data class IxviRelJuryOnBoarding(
    val eventId: String,
    val apparatusId: String
)
