package app.mapper.competition

import app.competition.CompetitionNavigation
import competition.schedule.model.CompetitionNavigationResponse2

/**
 * Null subtitle and navigation title become empty strings; eventName and eventDiscipline pass
 * through unchanged.
 */
private fun CompetitionNavigationResponse2.Event2.toSubItem(): CompetitionNavigation.Event2 =
    CompetitionNavigation.Event2(
        eventId = eventId,
        eventName = eventName,
        eventSubtitle = eventSubtitle ?: "",
        eventNavigationTitle = eventNavigationTitle ?: "",
        eventDiscipline = eventDiscipline
    )

/**
 * Keeps the grouping and order of eventsGrouped, mapping each inner list item for item; there is
 * no safe call, so eventsGrouped is treated as non-null.
 */
fun CompetitionNavigationResponse2.toModel(): CompetitionNavigation =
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
