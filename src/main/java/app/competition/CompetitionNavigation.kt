/*
 * Holds the navigation state for one tournament: flags that decide which sections the user may
 * open, the application-window details, and its events arranged in groups. The values are only
 * carried here, not derived.
 */
package app.competition

data class CompetitionNavigation(
    val tournamentId: String,
    val tournamentName: String,
    val audienceCode: String?,
    val canRecord: Boolean,
    val canManage: Boolean,
    val canSeeResults: Boolean,
    val canJudge: Boolean,
    val numberOfUnscoredPerformances: Int,
    val eventsGrouped: List<List<Event>>,
    val canSeeSchedule: Boolean,
    val areApplicationsOpen: Boolean,
    val areApplicationsHiddenUntilClosed: Boolean,
    val applicationsCloseAtDate: String?,
    val applicationsCloseAtTime: String?,
    val showApplicationsButton: Boolean,
    val userHasApplications: Boolean,
    val applicationButtonUrl: String?
) {
    /**
     * Each inner list of eventsGrouped is one group; findEventById flattens all groups and returns
     * the first event whose id matches.
     */
    data class Event(
        val id: String,
        val name: String,
        val subtitle: String,
        val navigationTitle: String,
        val discipline: String?
    )
}
