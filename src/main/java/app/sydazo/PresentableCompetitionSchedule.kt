/*
 * Root of a nullable schedule tree: an audience code over disciplines, which hold days.
 */
package app.sydazo

data class PresentableCompetitionSchedule(
    val audienceCode: String?,
    val disciplines: List<PresentableCompetitionScheduleDiscipline>?
)
