package app.mapping

import app.competition.CompetitionNavigation
import app.competition.EventResult
import app.sydazo.PresentableApparatusTag
import app.sydazo.PresentableContestant
import app.sydazo.PresentableContestantSlot
import app.sydazo.PresentableEvent
import app.sydazo.PresentableEventApparatus
import app.sydazo.PresentableEventHeader
import app.sydazo.PresentableJudge
import app.sydazo.PresentableMelviRio
import app.sydazo.PresentableScores
import app.judge3.JudgeStatus
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import app.slotstatus.mapping.toSlotStatus
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus

/**
 * Builds one PresentableEvent with one PresentableEventApparatus per apparatus track, in track
 * order. Judges and contestant slots are joined to the status lists by id, so a status whose id
 * matches nothing is ignored.
 */
fun EventResult.toEventStatus(
    eventIndex: Int,
    isSelected: Boolean,
    showApplicationsOpenMessage: Boolean,
    userStatuses: List<UserStatus>,
    slotStatuses: List<SlotStatus>,
    judgeStatuses: List<JudgeStatus>,
    event: CompetitionNavigation.Event2,
    showApplicationsButton: Boolean,
    userHasApplications: Boolean,
    applicationsUrl: String?,
    applicationsClosesAtDate: String?,
    applicationsClosesAtTime: String?
): PresentableEvent {
    // The header and every apparatus carry the same eventId, so any row can be traced back to this
    // event without its parent.
    return PresentableEvent(
        eventId = eventId,
        eventStatusHeader = buildRoundStatus(
            eventResult = this,
            eventIndex = eventIndex,
            isSelected = isSelected,
            showApplicationsOpenMessage = showApplicationsOpenMessage,
            navigationEvent = event,
            showApplicationsButton = showApplicationsButton,
            userHasApplications = userHasApplications,
            applicationsUrl = applicationsUrl,
            applicationsClosesAtDate = applicationsClosesAtDate,
            applicationsClosesAtTime = applicationsClosesAtTime
        ),
        canSeeSuperviseOnWebWidget = isCanSeeSuperviseOnWebWidget,
        data = apparatusTracks.map { apparatus ->
            PresentableEventApparatus(
                apparatusId = apparatus.apparatusTrackId,
                apparatusName = apparatus.apparatusName,
                judges = buildJudges(
                    itemId = "jury_${apparatus.apparatusTrackId}",
                    trackId = apparatus.apparatusTrackId,
                    judges = apparatus.judges,
                    userStatuses = userStatuses,
                    judgeStatuses = judgeStatuses,
                ),
                items = buildSlots(
                    contestantSlots = apparatus.contestantSlotsGrouped.flatten(),
                    slotStatuses = slotStatuses,
                    userStatuses = userStatuses,
                    apparatusTrackId = apparatus.apparatusTrackId,
                    eventId = eventId
                ),
                eventId = eventId
            )
        }
    )
}

fun EventResult.ApparatusTrack.toEventSummary(
    isSelected: Boolean,
    eventId: String
): PresentableApparatusTag {
    return PresentableApparatusTag(
        apparatusTrackId = apparatusTrackId,
        apparatusTrackName = apparatusName,
        isCurrentlySelected = isSelected,
        eventId = eventId
    )
}

private fun buildSlots(
    contestantSlots: List<EventResult.ApparatusTrack.ContestantSlot>,
    slotStatuses: List<SlotStatus>,
    userStatuses: List<UserStatus>,
    apparatusTrackId: String,
    eventId: String
): List<PresentableContestant> {
    // Slots keep the grouped order, flattened group by group. Each slot searches both status lists
    // in full, so the cost grows with slots times statuses.
    return contestantSlots.map { slot ->
        val slotInfo = slot.toSlot()
        // If two statuses share a slot id, find takes the first one. A slot with no status gets
        // null, and there is no placeholder here, unlike judges.
        val slotStatus = slotStatuses.find { it.slotId == slot.contestantSlotId }
        // A contestant without a matching user status keeps null.
        val userStatus = userStatuses.find { it.userId == slot.userId }

        PresentableContestant(
            slot = slotInfo,
            slotStatus = slotStatus?.toSlotStatus(),
            userStatus = userStatus,
            apparatusTrackId = apparatusTrackId,
            eventId = eventId
        )
    }
}

fun EventResult.ApparatusTrack.ContestantSlot.toSlot(): PresentableContestantSlot {
    // The final score is wrapped with isCanViewFinalScore, so the display side decides whether to
    // show it.
    return PresentableContestantSlot(
        slotId = contestantSlotId,
        userId = userId,
        displayName = displayName,
        avatarURI = avatarURI,
        isMySlot = isMySlot,
        additionalDisplayName = additionalDisplayName,
        isCanViewPosterImage = isCanViewPosterImage,
        posterImageURI = posterImageURI,
        isCanViewVideo = isCanViewVideo,
        videoURI = videoURI,
        rankingPosition = rankingPosition,
        finalScore = PresentableScores(
            isAvailableToDisplay = isCanViewFinalScore,
            finalScore = finalScore,
            averageScoreBreakdown = finalScoreBreakdown,
            medianScoreBreakdown = finalScoreBreakdown
        ),
        showFinalScoreEdited = isCanViewFinalScore && isScoreEdited,
        judgingStatusLabel = judgingStatusLabel
    )
}

/**
 * The sort is stable, so judges keep their incoming order within each group. Only Judging moves a
 * judge up, and every other phase ranks the same.
 */
private fun buildJudges(
    itemId: String,
    trackId: String,
    judges: List<EventResult.ApparatusTrack.Judge>,
    userStatuses: List<UserStatus>,
    judgeStatuses: List<JudgeStatus>
): PresentableMelviRio {
    return PresentableMelviRio(
        itemId = itemId,
        trackId = trackId,
        roles = judges.map { judge ->
            val judgeStatus = judgeStatuses.find { it.judgeSlotId == judge.judgeSlotId }
            val userStatus = userStatuses.find { it.userId == judge.userId }
            buildJudgeSlot(
                judge = judge,
                userStatus = userStatus,
                judgeStatus = judgeStatus
            )
        }.sortedByDescending { judge ->
            // Judges who are currently judging come first
            judge.judgeStatus.judgeSlotPhase == JudgeSlotPhase.Judging
        }
    )
}

/**
 * Missing statuses become NotJudging and OFFLINE placeholders, so the sort in buildJudges and the
 * UI never see a null status.
 */
private fun buildJudgeSlot(
    judge: EventResult.ApparatusTrack.Judge,
    userStatus: UserStatus?,
    judgeStatus: JudgeStatus?,
): PresentableJudge {
    return PresentableJudge(
        slotId = judge.judgeSlotId,
        userId = judge.userId,
        role = judge.judgeRole,
        judgeStatus = judgeStatus ?: JudgeStatus(
            judgeSlotId = judge.judgeSlotId,
            judgeSlotPhase = JudgeSlotPhase.NotJudging
        ),
        userStatus = userStatus ?: UserStatus(
            userId = judge.userId.orEmpty(),
            activity = AvatarUserStatus.OFFLINE,
            lastSeenAt = null
        )
    )
}

/**
 * Uses the constructor default for the applications-open message. It sets no dates and no
 * applications data until the results are loaded.
 */
fun CompetitionNavigation.Event2.toRoundStatus(
    eventIndex: Int,
    isSelected: Boolean
): PresentableEventHeader {
    // Header for an event whose results are not loaded yet
    return PresentableEventHeader(
        eventId = eventId,
        eventIndex = eventIndex,
        isSelected = isSelected,
        eventName = navigationTitle,
        disciplineName = discipline,
        isEventLoaded = false,
        isEventEmpty = false,
        canShowEmptyEvent = true,
        eventStartDate = null,
        eventEndDate = null,
        showApplicationsButton = false,
        userHasApplications = false,
        applicationsURI = null,
        applicationsClosesAtDate = null,
        applicationsClosesAtTime = null
    )
}

/**
 * isEventEmpty counts contestant slots across all tracks. With tracks holding 0 and 0 slots it is
 * true and canShowEmptyEvent is true. With no tracks at all, both become "empty" and "cannot
 * show", so a trackless event is never drawn as an empty grid.
 */
private fun buildRoundStatus(
    eventResult: EventResult,
    eventIndex: Int,
    isSelected: Boolean,
    showApplicationsOpenMessage: Boolean,
    navigationEvent: CompetitionNavigation.Event2,
    showApplicationsButton: Boolean,
    userHasApplications: Boolean,
    applicationsUrl: String?,
    applicationsClosesAtDate: String?,
    applicationsClosesAtTime: String?
): PresentableEventHeader {
    return PresentableEventHeader(
        eventId = eventResult.eventId,
        eventIndex = eventIndex,
        isSelected = isSelected,
        showApplicationOpenMessage = showApplicationsOpenMessage,
        eventName = navigationEvent.navigationTitle,
        disciplineName = navigationEvent.discipline,
        isEventLoaded = true,
        isEventEmpty = eventResult.apparatusTracks.sumOf { apparatus ->
            apparatus.contestantSlotsGrouped.flatten().size
        } == 0,
        canShowEmptyEvent = eventResult.apparatusTracks.isNotEmpty(),
        eventStartDate = eventResult.eventStartDate,
        eventEndDate = eventResult.eventEndDate,
        showApplicationsButton = showApplicationsButton,
        userHasApplications = userHasApplications,
        applicationsURI = applicationsUrl,
        applicationsClosesAtDate = applicationsClosesAtDate,
        applicationsClosesAtTime = applicationsClosesAtTime
    )
}
