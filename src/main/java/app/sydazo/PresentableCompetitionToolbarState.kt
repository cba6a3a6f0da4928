/*
 * Holds three non-null title strings for a toolbar, compared by value as a data class.
 */
package app.sydazo

data class PresentableCompetitionToolbarState(
    val eventTitle: String,
    val eventSubtitle: String,
    val tournamentTitle: String,
)
