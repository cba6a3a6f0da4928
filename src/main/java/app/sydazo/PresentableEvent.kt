/*
 * Bundles an event id, header data, a web-supervision flag and apparatus entries of any type,
 * including null.
 */
package app.sydazo

data class PresentableEvent(
    val eventId: String,
    val eventHeaderData: PresentableEventHeader,
    val canSuperviseOnWeb: Boolean,
    val apparatuses: List<Any?>,
)
