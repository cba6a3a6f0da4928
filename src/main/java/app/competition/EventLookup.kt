package app.competition

// Searches all event groups for the event with the given id.
fun CompetitionNavigation.findEventById(eventId: String): CompetitionNavigation.Event? {
    // Returns the first match in group order, or null when no event has that id.
    return eventsGrouped.flatten().find { it.id == eventId }
}
