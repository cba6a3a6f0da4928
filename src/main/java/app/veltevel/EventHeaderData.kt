/*
 * Header state for one event: identity, position, labels and loading flags.
 */
package app.veltevel

data class EventHeaderData(
    val eventId: String,
    val eventIndex: Int,
    val eventStartDate: String?,
    val show: Boolean,
    val title: String,
    val subtitle: String?,
    val isLoaded: Boolean,
    val isEmpty: Boolean,
)
