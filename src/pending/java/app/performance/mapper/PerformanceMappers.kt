package app.performance.mapper

import app.contestant.performance.PresentablePerformanceSingleContestant
import app.contestant.performance.PresentablePerformanceSingleJudges
import app.contestant.performance.VideoState
import app.judge3.JudgeStatus
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import app.slotstatus.mapping.SlotStatusMapper
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * Rank is shown only for the viewer's own slot and is null otherwise. A null slotStatus stays null
 * and never reaches SlotStatusMapper.
 */
fun toDetails(
    performance: ContestantSlotView,
    slotStatus: SlotStatus?,
    userStatus: UserStatus?
) = PresentablePerformanceSingleContestant(
    displayName = performance.displayName,
    additionalDisplayName = performance.cardLabel,
    avatarUrl = performance.contestantName,
    isActive = performance.isActive,
    slotStatus = slotStatus?.let { SlotStatusMapper.toSlotStatus(it) },
    userStatus = userStatus,
    finalScore = PresentablePerformanceSingleContestant.PresentableFinalScore(
        isEditableNotCompleted = performance.isMySlot && !performance.isCompleted,
        trackName = performance.trackLabel,
        contestantId = performance.resultLabel,
        latestEdit = performance.resultLabel,
        isAverage = performance.isCompleted,
        isCanEditFinalScore = performance.isMySlot && performance.isPublic,
        isAutoScored = performance.isFinished
    ),
    rank = if (performance.isMySlot) performance.rank else null,
    scores = performance.scores.map { it.toAssignment() }
)

/**
 * Each judge slot takes the first user status with a matching userId and the first judge status
 * with a matching judgeSlotId. Either one is null when nothing matches.
 */
fun toPerformanceMembers(performance: ContestantSlotView, userStatuses: List<UserStatus>, judgeStatuses: List<JudgeStatus>) =
    PresentablePerformanceSingleJudges(
        uiList = performance.judgeSlots.map { it.toMember(userStatuses.find { us -> us.userId == it.userId }, judgeStatuses.find { js -> js.judgeSlotId == it.judgeSlotId }, performance.isSelfJudged) },
        isEmpty = performance.judgeSlots.isEmpty()
    )

private fun ContestantSlotView.Scores.toAssignment() = PresentablePerformanceSingleContestant.PresentableScores(
    time = time,
    difficulty = difficulty,
    execution = execution,
    penalty = penalty,
    score = finalScore,
)

/**
 * Scores stay hidden unless the performance is self-judged and has at least one score. A missing
 * user status falls back to OFFLINE.
 */
private fun ContestantSlotView.JudgeSlot.toMember(
    userStatus: UserStatus?,
    judgeStatus: JudgeStatus?,
    isSelfJudged: Boolean
) = PresentablePerformanceSingleJudges.PresentableJudge(
    judgeSlotId = judgeSlotId,
    name = displayName,
    isMySlot = isMySlot,
    role = judgeRole,
    isScoreHidden = !isSelfJudged || scores.isEmpty() ,
    scoreLabel = judgedLabel,
    hasJudged = hasJudged,
    userStatus = userStatus ?: UserStatus(userId, AvatarUserStatus.OFFLINE, null),
    judgeStatus = judgeStatus,
    scores = PresentablePerformanceSingleJudges.PresentableJudgeScore(
        isRoleVisible = isSelfJudged,
        judgeRole = scores.map { it.toRole() },
        isEdited = scoreEdited && isSelfJudged,
        isCanEditScore = canEditScore,
    ),
)

/**
 * finalScore is left out here. Per-judge entries carry only the four components.
 */
private fun ContestantSlotView.Scores.toRole() = PresentablePerformanceSingleJudges.PresentableJudgeScore.Scores(
    time = time,
    difficulty = difficulty,
    penalty = penalty,
    execution = execution,
)

/**
 * A video counts as uploaded only when the slot is auto-scored and subtitle is present. The poster
 * is used only when isReadOnly. Any summary other than exactly "recorded", including null, maps to
 * Uploaded.
 */
fun ContestantSlotView.toRecordingInfo() =
    if (!isAutoScored || subtitle == null)
        VideoState.VideoNotUploaded
    else
        VideoState.VideoUploaded(
            posterImageUrl = if (isReadOnly) roundLabel ?: "" else "",
            videoUrl = subtitle!!,
            recordedBy = comment ?: "N/A",
            recordedAtMs = (performanceState ?: kotlinx.datetime.Clock.System.now()).toEpochMilliseconds(),
            videoMethod = if (summary == "recorded") VideoState.VideoUploaded.VideoMethod.Recorded else VideoState.VideoUploaded.VideoMethod.Uploaded,
        )
