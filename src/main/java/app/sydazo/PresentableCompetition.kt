package app.sydazo

/**
 * The competition's result list: its events in display order.
 */
data class PresentableCompetition(
    val events: List<PresentableEvent>
)
