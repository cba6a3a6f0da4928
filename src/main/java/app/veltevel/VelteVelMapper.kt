/*
 * Builds header and screen state for events. toEventHeaderData makes a header for an event whose
 * scores are not loaded yet, with no start date and isLoaded false. toUiData wraps a loaded
 * VelteVel, copies its fields and marks the header loaded.
 */
package app.veltevel

import app.competition.CompetitionNavigation
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

fun CompetitionNavigation.Event.toEventHeaderData(
    eventIndex: Int,
    allowNavigationToEvent: Boolean
) = EventHeaderData(
    eventId = this.id,
    eventIndex = eventIndex,
    eventStartDate = null,
    show = allowNavigationToEvent,
    title = this.navigationTitle,
    subtitle = this.discipline,
    isLoaded = false,
    isEmpty = false,
)

/**
 * Title and subtitle come from the caller rather than from VelteVel, and
 * canUpdateAllAroundRankings becomes canEditAllAroundRank.
 */
fun VelteVel.toUiData(
    eventIndex: Int,
    allowNavigationToEvent: Boolean,
    title: String,
    subtitle: String?,
    isAllAroundExpanded: Boolean,
) = VelteVelUIData(
    eventId = this.eventId,
    eventHeaderData = EventHeaderData(
        eventId = this.eventId,
        eventIndex = eventIndex,
        eventStartDate = this.eventStartDate,
        show = allowNavigationToEvent,
        title = title,
        subtitle = subtitle,
        isLoaded = true,
        isEmpty = false
    ),
    apparatusTracks = this.apparatusTracks,
    allAroundResults = this.allAroundResults,
    noGymnastsAdded = this.noGymnastsAdded,
    canSeeTeamResults = this.canSeeTeamResults,
    canEditAllAroundRank = this.canUpdateAllAroundRankings,
    numberOfJudgeSlotsAssigned = this.numberOfJudgeSlotsAssigned,
    isAllAroundExpanded = isAllAroundExpanded
)
