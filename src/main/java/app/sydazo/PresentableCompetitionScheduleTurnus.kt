/*
 * Holds one turnus with its apparatuses; unless told otherwise it is not collapsible and is shown
 * expanded.
 */
package app.sydazo

data class PresentableCompetitionScheduleTurnus(
    val name: String?,
    val startsAt: String?,
    val isLive: Boolean?,
    val apparatuses: List<PresentableCompetitionScheduleApparatus>?,
    val isCollapsible: Boolean = false,
    val isExpanded: Boolean = true,
)
