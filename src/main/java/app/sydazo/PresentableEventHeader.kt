/*
 * Display state for one event header: dates and times arrive as nullable strings, and the Boolean
 * flags select what appears.
 */
package app.sydazo

data class PresentableEventHeader(
    val eventId: String,
    val eventIndex: Int,
    val show: Boolean,
    val showApplicationOpenMessage: Boolean = false,
    val title: String,
    val subtitle: String?,
    val isLoaded: Boolean,
    val isEmpty: Boolean,
    val canShowEmpty: Boolean,
    val startDate: String?,
    val endDate: String?,
    val showApplicationsButton: Boolean,
    val userHasApplications: Boolean,
    val applicationButtonUrl: String?,
    val applicationsCloseAtDate: String?,
    val applicationsCloseAtTime: String?
)
