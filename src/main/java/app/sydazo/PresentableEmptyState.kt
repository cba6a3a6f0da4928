/*
 * Gathers empty-state inputs: the seconds until start, one Boolean per variant or button, and
 * application details whose URL and closing date and time may be null.
 */
package app.sydazo

data class PresentableEmptyState(
    val secondsUntilStart: Long,
    val showEmptyState: Boolean,
    val showEmptyStateManage: Boolean,
    val showEmptyStateNoProgramOrCategories: Boolean,
    val showEmptyStateNoContestants: Boolean,
    val showEmptyStateNoJudges: Boolean,
    val showApplicationsOpen: Boolean,
    val showApplicationsButton: Boolean,
    val userHasApplications: Boolean,
    val applicationButtonUrl: String?,
    val applicationsCloseAtDate: String?,
    val applicationsCloseAtTime: String?,
)
