/*
 * Serializable model for one tournament's navigation data: access flags, a count of unscored
 * performances, events in nested groups, and application window settings. Fields with defaults may
 * be missing from input, while the rest are required.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "events" fills eventsGrouped, and the list of lists keeps the grouping as received.
 * When absent, areApplicationsHiddenUntilClosed defaults to true, unlike the other flags, which
 * default to false.
 */
@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.competition.api.model.CompetitionNavigationResponse")
data class CompetitionNavigationResponse(
    val tournamentId: String,
    val tournamentName: String,
    val audienceCode: String? = null,
    val canRecord: Boolean,
    val canManage: Boolean,
    val canSeeResults: Boolean,
    val canJudge: Boolean,
    val numberOfUnscoredPerformances: Int,
    @SerialName("events")
    val eventsGrouped: List<List<Event>>,
    val canSeeSchedule: Boolean,
    val areApplicationsOpen: Boolean,
    val areApplicationsHiddenUntilClosed: Boolean = true,
    // Optional cutoff date for applications
    val applicationsCloseAtDate: String? = null,
    // Optional cutoff time for applications
    val applicationsCloseAtTime: String? = null,
    val showApplicationsButton: Boolean = false,
    val userHasApplications: Boolean = false,
    val applicationButtonUrl: String? = null
) {
    /**
     * Each inner-list entry needs only eventId and eventName, so {"eventId":"a","eventName":"B"}
     * leaves the other three fields null.
     */
    @Serializable
    @SerialName("com.lanrenor.platinumleague.shared.feature.competition.api.model.CompetitionNavigationResponse.Event")
    data class Event(
        val eventId: String,
        @SerialName("eventName")
        val name: String,
        @SerialName("eventSubtitle")
        val subtitle: String? = null,
        @SerialName("eventNavigationTitle")
        val navigationTitle: String? = null,
        @SerialName("eventDiscipline")
        val discipline: String? = null
    )
}
