/*
 * Builds presentation models for a single performance screen from one ContestantSlotView, together
 * with optional user, slot and judge status lookups. The results are the contestant details with
 * scores, the judge list, the recording state and the menu flags. toDetails and
 * toPerformanceMembers are the entry points. They pass each score and judge slot to the private
 * converters toAssignment, toMember and toRole. Nothing is shared between calls, and each call
 * builds new objects from its arguments alone.
 */
package app.performance.mapper

import app.contestant.performance.PresentablePerformanceSingleContestant
import app.contestant.performance.PresentablePerformanceSingleJudges
import app.contestant.performance.VideoState
import contestant.PerformanceMenuState
import app.judge3.JudgeStatus
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import app.slotstatus.mapping.toSlotStatus
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * The final-score flags mix isMySlot with isCompleted and isPublic. For example, isMySlot true and
 * isCompleted false gives showFinalScores true and showNoScoreYet false. rankingPosition is null
 * whenever isMySlot is false. Both finalScoreBreakdown and finalDScore are read from resultLabel.
 */
fun toDetails(
    performance: ContestantSlotView,
    slotStatus: SlotStatus?,
    userStatus: UserStatus?
) = PresentablePerformanceSingleContestant(
    displayName = performance.displayName,
    additionalDisplayName = performance.cardLabel,
    avatarUrl = performance.contestantName,
    isMySlot = performance.isActive,
    slotStatus = slotStatus?.toSlotStatus(),
    userStatus = userStatus,
    finalScoreState = PresentablePerformanceSingleContestant.PresentableFinalScore(
        showFinalScores = performance.isMySlot && !performance.isCompleted,
        finalScore = performance.trackLabel,
        finalScoreBreakdown = performance.resultLabel,
        finalDScore = performance.resultLabel,
        showNoScoreYet = performance.isCompleted,
        showEdited = performance.isMySlot && performance.isPublic,
        canEditFinalScore = performance.isFinished
    ),
    rankingPosition = if (performance.isMySlot) performance.rank else null,
    scores = performance.scores.map { it.toAssignment() }
)

/**
 * Each judge slot is matched to the first UserStatus with the same userId and the first
 * JudgeStatus with the same judgeSlotId. Later duplicates are ignored, and a missing match passes
 * null. Each lookup is a linear scan per slot. The empty state is shown only when judgeSlots is
 * empty.
 */
fun toPerformanceMembers(performance: ContestantSlotView, userStatuses: List<UserStatus>, judgeStatuses: List<JudgeStatus>) =
    PresentablePerformanceSingleJudges(
        judges = performance.judgeSlots.map { it.toMember(userStatuses.find { us -> us.userId == it.userId }, judgeStatuses.find { js -> js.judgeSlotId == it.judgeSlotId }, performance.isSelfJudged) },
        showJudgesEmptyState = performance.judgeSlots.isEmpty()
    )

/**
 * Copies all five score fields, including finalScore, one to one.
 */
private fun ContestantSlotView.Scores.toAssignment() = PresentablePerformanceSingleContestant.PresentableScores(
    time = time,
    difficulty = difficulty,
    execution = execution,
    penalty = penalty,
    finalScore = finalScore,
)

/**
 * A missing user status is replaced by an OFFLINE one for this slot's userId, so every judge gets
 * a non-null userStatus. The status label is hidden only for a self-judged slot that has scores.
 * The scores and the edited mark show only when isSelfJudged is true.
 */
private fun ContestantSlotView.JudgeSlot.toMember(
    userStatus: UserStatus?,
    judgeStatus: JudgeStatus?,
    isSelfJudged: Boolean
) = PresentablePerformanceSingleJudges.PresentableJudge(
    judgeSlotId = judgeSlotId,
    displayName = displayName,
    isMySlot = isMySlot,
    judgeRole = judgeRole,
    showJudgeStatusLabel = !isSelfJudged || scores.isEmpty() ,
    judgeStatusLabel = judgedLabel,
    isJudgeStatusLabelBold = hasJudged,
    userStatus = userStatus ?: UserStatus(userId, AvatarUserStatus.OFFLINE, null),
    judgeStatus = judgeStatus,
    scoreState = PresentablePerformanceSingleJudges.PresentableJudgeScore(
        showScores = isSelfJudged,
        scores = scores.map { it.toRole() },
        showEdited = isScoreEdited && isSelfJudged,
        canEdit = canEditScore,
    ),
)

/**
 * Carries four fields; unlike toAssignment, finalScore is not copied.
 */
private fun ContestantSlotView.Scores.toRole() = PresentablePerformanceSingleJudges.PresentableJudgeScore.Scores(
    time = time,
    difficulty = difficulty,
    penalty = penalty,
    execution = execution,
)

/**
 * If performanceState is null, recordedAtMs uses the current clock time, so it reflects when the
 * mapping ran. videoMethod is Recorded only when summary equals "recorded" exactly, and any other
 * value, null included, gives Uploaded. roundLabel becomes the poster only when isReadOnly is
 * true.
 */
fun ContestantSlotView.toRecordingInfo() =
    if (!isAutoScored || subtitle == null)
        /**
         * Chosen both when isAutoScored is false and when subtitle is null, so the else branch
         * only runs after subtitle was seen non-null.
         */
        VideoState.VideoNotUploaded
    else
        VideoState.VideoUploaded(
            posterImageUrl = if (isReadOnly) roundLabel ?: "" else "",
            videoUrl = subtitle!!,
            recordedBy = comment ?: "N/A",
            recordedAtMs = (performanceState ?: kotlinx.datetime.Clock.System.now()).toEpochMilliseconds(),
            videoMethod = if (summary == "recorded") VideoState.VideoUploaded.VideoMethod.Recorded else VideoState.VideoUploaded.VideoMethod.Uploaded,
        )

/**
 * The menu follows the slot's permissions: upload, delete and download the recording, manage the
 * contestants (see ContestantSlotMapper for the fields they are read into).
 */
fun ContestantSlotView.toMenuState() = PerformanceMenuState(
    isUploadVisible = isLocked,
    isRemoveVisible = isVisible,
    isDownloadVisible = isFinal,
    isManageVisible = isSubmitted
)
