/*
 * Discipline level of the schedule tree: a required name over a nullable list of days.
 */
package app.sydazo

data class PresentableCompetitionScheduleDiscipline(
    val name: String,
    val days: List<PresentableCompetitionScheduleDay>?
)
