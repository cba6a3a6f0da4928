package app.sydazo

/**
 * The competition's result list: its events in display order.
 */
data class PresentableEventList(
    val events: List<PresentableEvent>
)
