/*
 * Leaf of the schedule tree: a nullable name and event id with three nullable
 * PresentableCompetitionItem lists.
 */
package app.sydazo

data class PresentableCompetitionScheduleProgram(
    val name: String?,
    val eventId: String?,
    val categories: List<PresentableCompetitionItem>?,
    val clubs: List<PresentableCompetitionItem>?,
    val contestants: List<PresentableCompetitionItem>?
)
