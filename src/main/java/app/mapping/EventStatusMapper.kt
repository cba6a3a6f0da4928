/*
 * Builds the presentable event screen from a loaded event result, merging in caller-supplied user
 * presence, contestant slot and judge status lists. toEventStatus is the entry point. It builds
 * the header through buildRoundStatus, then for each apparatus track builds a jury block through
 * buildJudges and buildJudgeSlot and a contestant list through buildSlots and toSlot. Statuses are
 * matched by id with a linear find, so the first match wins. A judge with no match gets a
 * not-judging, offline placeholder, while a contestant with no match keeps null statuses.
 * toRoundStatus gives a header for an event known only from navigation, and toEventSummary gives
 * one tag per track.
 */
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
 * Title and subtitle come from the navigation event, and the applications values go to the header
 * unchanged. The same three status lists are shared by every track.
 */
fun EventResult.toEventStatus(
    eventIndex: Int,
    isSelected: Boolean,
    showApplicationsOpenMessage: Boolean,
    userStatuses: List<UserStatus>,
    slotStatuses: List<SlotStatus>,
    judgeStatuses: List<JudgeStatus>,
    event: CompetitionNavigation.Event,
    showApplicationsButton: Boolean,
    userHasApplications: Boolean,
    applicationsUrl: String?,
    applicationsClosesAtDate: String?,
    applicationsClosesAtTime: String?
): PresentableEvent {
    // Each track's jury item id is "jury_" plus the track id, so track "t7" yields "jury_t7".
    // Grouped slots are flattened in group order, so the grouping does not survive into the
    // contestant list.
    return PresentableEvent(
        eventId = eventId,
        eventHeaderData = buildRoundStatus(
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
        canSuperviseOnWeb = canSeeSuperviseOnWebWidget,
        apparatuses = apparatusTracks.map { apparatus ->
            PresentableEventApparatus(
                apparatusTrackId = apparatus.apparatusTrackId,
                apparatusName = apparatus.apparatusName,
                melviRio = buildJudges(
                    itemId = "jury_${apparatus.apparatusTrackId}",
                    trackId = apparatus.apparatusTrackId,
                    judges = apparatus.judges,
                    userStatuses = userStatuses,
                    judgeStatuses = judgeStatuses,
                ),
                contestants = buildSlots(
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

/**
 * The selection state and eventId are supplied by the caller, not taken from the track.
 */
fun EventResult.ApparatusTrack.toEventSummary(
    isSelected: Boolean,
    eventId: String
): PresentableApparatusTag {
    return PresentableApparatusTag(
        apparatusTrackId = apparatusTrackId,
        apparatusName = apparatusName,
        isSelected = isSelected,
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
    // Each slot scans both status lists, so the work grows with slots times statuses.
    return contestantSlots.map { slot ->
        val slotInfo = slot.toSlot()
        val slotStatus = slotStatuses.find { it.slotId == slot.contestantSlotId }
        val userStatus = userStatuses.find { it.userId == slot.userId }

        // Unlike judges, a contestant with no matching entry gets no placeholder: slotStatus or
        // userStatus is simply null.
        PresentableContestant(
            contestantSlot = slotInfo,
            slotStatus = slotStatus?.toSlotStatus(),
            userStatus = userStatus,
            apparatusTrackId = apparatusTrackId,
            eventId = eventId
        )
    }
}

/**
 * showScoreEdited is true only if the viewer may see the final score and the score was edited, so
 * a hidden edited score shows no marker. The avatar, poster and video URI fields are copied
 * unchanged into the Url-named fields.
 */
fun EventResult.ApparatusTrack.ContestantSlot.toSlot(): PresentableContestantSlot {
    // The final score is wrapped with canViewFinalScore, so the display side decides whether to
    // show it.
    return PresentableContestantSlot(
        contestantSlotId = contestantSlotId,
        userId = userId,
        displayName = displayName,
        avatarUrl = avatarURI,
        isMySlot = isMySlot,
        additionalDisplayName = additionalDisplayName,
        canViewPosterImage = canViewPosterImage,
        posterImageUrl = posterImageURI,
        canViewVideo = canViewVideo,
        videoUrl = videoURI,
        rankingPosition = rankingPosition,
        finalScores = PresentableScores(
            canViewFinalScores = canViewFinalScore,
            finalScore = finalScore,
            finalScoreBreakdown = finalScoreBreakdown,
            // This mapping fills no D score (the slot gives the final score and its breakdown).
            finalDScore = null
        ),
        showScoreEdited = canViewFinalScore && isScoreEdited,
        judgingStatusLabel = judgingStatusLabel
    )
}

private fun buildJudges(
    itemId: String,
    trackId: String,
    judges: List<EventResult.ApparatusTrack.Judge>,
    userStatuses: List<UserStatus>,
    judgeStatuses: List<JudgeStatus>
): PresentableMelviRio {
    // sortedByDescending on a Boolean puts true first and is stable, so order is kept within each
    // group. For example, [A idle, B judging, C idle, D judging] becomes [B, D, A, C].
    return PresentableMelviRio(
        itemId = itemId,
        apparatusTrackId = trackId,
        judges = judges.map { judge ->
            val judgeStatus = judgeStatuses.find { it.judgeSlotId == judge.judgeSlotId }
            // This matches on the judge's userId, the same way buildSlots matches contestants.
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

private fun buildJudgeSlot(
    judge: EventResult.ApparatusTrack.Judge,
    userStatus: UserStatus?,
    judgeStatus: JudgeStatus?,
): PresentableJudge {
    // The fallbacks make judgeStatus and userStatus never null, which the Judging sort in
    // buildJudges reads directly. A judge with a null userId gets a placeholder userId of empty
    // string.
    return PresentableJudge(
        judgeSlotId = judge.judgeSlotId,
        userId = judge.userId,
        judgeRole = judge.judgeRole,
        judgeStatus = judgeStatus ?: JudgeStatus(
            judgeSlotId = judge.judgeSlotId,
            judgeSlotPhase = JudgeSlotPhase.NotJudging
        ),
        userStatus = userStatus ?: UserStatus(
            userId = judge.userId.orEmpty(),
            userStatus = AvatarUserStatus.OFFLINE,
            lastOnline = null
        )
    )
}

/**
 * showApplicationOpenMessage is not passed here, so the header's default applies. isEmpty false
 * with canShowEmpty true means no empty state is shown before loading.
 */
fun CompetitionNavigation.Event.toRoundStatus(
    eventIndex: Int,
    isSelected: Boolean
): PresentableEventHeader {
    // Header for an event whose results are not loaded yet
    return PresentableEventHeader(
        eventId = id,
        eventIndex = eventIndex,
        show = isSelected,
        title = navigationTitle,
        subtitle = discipline,
        isLoaded = false,
        isEmpty = false,
        canShowEmpty = true,
        startDate = null,
        endDate = null,
        showApplicationsButton = false,
        userHasApplications = false,
        applicationButtonUrl = null,
        applicationsCloseAtDate = null,
        applicationsCloseAtTime = null
    )
}

/**
 * isEmpty counts contestant slots across all tracks. With tracks holding 0 and 0 slots it is
 * true and canShowEmpty is true. With no tracks at all, both become "empty" and "cannot
 * show", so a trackless event is never drawn as an empty grid.
 */
private fun buildRoundStatus(
    eventResult: EventResult,
    eventIndex: Int,
    isSelected: Boolean,
    showApplicationsOpenMessage: Boolean,
    navigationEvent: CompetitionNavigation.Event,
    showApplicationsButton: Boolean,
    userHasApplications: Boolean,
    applicationsUrl: String?,
    applicationsClosesAtDate: String?,
    applicationsClosesAtTime: String?
): PresentableEventHeader {
    // For example, tracks with slot groups [[s1, s2], [s3]] and [] sum to 3 slots, so isEmpty is
    // false while canShowEmpty stays true.
    return PresentableEventHeader(
        eventId = eventResult.eventId,
        eventIndex = eventIndex,
        show = isSelected,
        showApplicationOpenMessage = showApplicationsOpenMessage,
        title = navigationEvent.navigationTitle,
        subtitle = navigationEvent.discipline,
        isLoaded = true,
        isEmpty = eventResult.apparatusTracks.sumOf { apparatus ->
            apparatus.contestantSlotsGrouped.flatten().size
        } == 0,
        canShowEmpty = eventResult.apparatusTracks.isNotEmpty(),
        startDate = eventResult.eventStartDate,
        endDate = eventResult.eventEndDate,
        showApplicationsButton = showApplicationsButton,
        userHasApplications = userHasApplications,
        applicationButtonUrl = applicationsUrl,
        applicationsCloseAtDate = applicationsClosesAtDate,
        applicationsCloseAtTime = applicationsClosesAtTime
    )
}
