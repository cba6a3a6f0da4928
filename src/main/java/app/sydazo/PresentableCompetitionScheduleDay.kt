/*
 * Groups a schedule's turnuses under one date string, and both fields are nullable.
 */
package app.sydazo

data class PresentableCompetitionScheduleDay(
    val date: String?,
    val turnuses: List<PresentableCompetitionScheduleTurnus>?
)
