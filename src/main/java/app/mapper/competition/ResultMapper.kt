/*
 * Maps an event result response onto the EventResult model, going from the event down to apparatus
 * tracks, then to their grouped contestant slots, each slot's scores, and the track's judges.
 * Nearly every field is copied as is; the only changes are a null additionalDisplayName turned
 * into an empty string and showEmptyState computed from the contestant count. Tracks, slot groups
 * and judges use plain map, while scores uses ?.map, so among these lists only scores can come out
 * null.
 */
package app.mapper.competition

import app.competition.EventResult
import competition.schedule.model.EventResultResponse

/**
 * additionalDisplayName falls back to an empty string; the other slot fields are copied unchanged,
 * and a null scores list stays null.
 */
private fun EventResultResponse.ApparatusTrack.ContestantSlot.toLine(): EventResult.ApparatusTrack.ContestantSlot =
    EventResult.ApparatusTrack.ContestantSlot(
        avatarURI = avatarURI,
        canViewFinalScore = canViewFinalScore,
        canViewPosterImage = canViewPosterImage,
        canViewVideo = canViewVideo,
        contestantSlotId = contestantSlotId,
        finalScore = finalScore,
        finalScoreBreakdown = finalScoreBreakdown,
        isScoreEdited = isScoreEdited,
        scores = scores?.map { it.toItem() },
        judgingStatusLabel = judgingStatusLabel,
        isMySlot = isMySlot,
        posterImageURI = posterImageURI,
        rankingPosition = rankingPosition,
        userId = userId,
        videoURI = videoURI,
        additionalDisplayName = additionalDisplayName ?: "",
        displayName = displayName
    )

private fun EventResultResponse.ApparatusTrack.Judge.toTag(): EventResult.ApparatusTrack.Judge =
    EventResult.ApparatusTrack.Judge(
        judgeRole = judgeRole,
        judgeType = judgeType,
        userId = userId,
        judgeSlotId = judgeSlotId
    )

/**
 * Each score component is copied straight across; this finalScore belongs to the single score
 * entry, apart from the slot's own finalScore.
 */
private fun EventResultResponse.ApparatusTrack.Scores.toItem(): EventResult.ApparatusTrack.Scores =
    EventResult.ApparatusTrack.Scores(
        time = time,
        difficulty = difficulty,
        execution = execution,
        penalty = penalty,
        finalScore = finalScore
    )

/**
 * contestantSlotsGrouped keeps its nesting: each inner group becomes a list of converted slots in
 * the same order, so group boundaries and slot positions match the response.
 */
private fun EventResultResponse.ApparatusTrack.toGroup(): EventResult.ApparatusTrack =
    EventResult.ApparatusTrack(
        apparatusName = apparatusName,
        apparatusTrackId = apparatusTrackId,
        contestantSlotsGrouped = contestantSlotsGrouped.map { group -> group.map { it.toLine() } },
        judges = judges.map { it.toTag() }
    )

/**
 * showEmptyState is derived rather than copied: true only when numberOfContestants is exactly 0,
 * so 0 gives true and 12 gives false.
 */
fun EventResultResponse.toModel(): EventResult =
    EventResult(
        apparatusTracks = apparatusTracks.map { it.toGroup() },
        eventId = eventId,
        tournamentStartDate = tournamentStartDate,
        tournamentStartTime = tournamentStartTime,
        numberOfContestants = numberOfContestants,
        numberOfJudgeSlotsAssigned = numberOfJudgeSlotsAssigned,
        tournamentDiscipline = tournamentDiscipline,
        tournamentId = tournamentId,
        tournamentName = tournamentName,
        audienceCode = audienceCode,
        canSeeAllAroundResults = canSeeAllAroundResults,
        showEmptyState = numberOfContestants == 0,
        canSeeSuperviseOnWebWidget = canSeeSuperviseOnWebWidget,
        eventTitle = eventTitle,
        eventSubtitle = eventSubtitle,
        eventStartDate = eventStartDate,
        eventEndDate = eventEndDate
    )
