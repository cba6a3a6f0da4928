/*
 * Maps a competition navigation response onto the app's CompetitionNavigation model, copying the
 * tournament fields and permission flags one to one. Only the events are converted: eventsGrouped
 * keeps its outer and inner list shapes and order, with each event passed through toSubItem.
 */
package app.mapper.competition

import app.competition.CompetitionNavigation
import competition.schedule.model.CompetitionNavigationResponse

/**
 * eventId becomes id, and a null subtitle or navigationTitle becomes an empty string, so the model
 * never holds null for these two fields.
 */
private fun CompetitionNavigationResponse.Event.toSubItem(): CompetitionNavigation.Event =
    CompetitionNavigation.Event(
        id = eventId,
        name = name,
        subtitle = subtitle ?: "",
        navigationTitle = navigationTitle ?: "",
        discipline = discipline
    )

fun CompetitionNavigationResponse.toModel(): CompetitionNavigation =
    CompetitionNavigation(
        tournamentId = tournamentId,
        tournamentName = tournamentName,
        audienceCode = audienceCode,
        canRecord = canRecord,
        canManage = canManage,
        canSeeResults = canSeeResults,
        canJudge = canJudge,
        numberOfUnscoredPerformances = numberOfUnscoredPerformances,
        eventsGrouped = eventsGrouped.map { group -> group.map { it.toSubItem() } },
        canSeeSchedule = canSeeSchedule,
        areApplicationsOpen = areApplicationsOpen,
        areApplicationsHiddenUntilClosed = areApplicationsHiddenUntilClosed,
        applicationsCloseAtDate = applicationsCloseAtDate,
        applicationsCloseAtTime = applicationsCloseAtTime,
        showApplicationsButton = showApplicationsButton,
        userHasApplications = userHasApplications,
        applicationButtonUrl = applicationButtonUrl
    )
