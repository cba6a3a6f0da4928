/*
 * Turns the repository's judging performance list into presentable screen state, and narrows that
 * state by a search text. toJudgingState builds three sections (last scored, unscored queue and
 * scored) and attaches to each performance the user status and slot status found by id in the
 * given lists. Private mappers convert score containers, turnus groups and video state.
 * filterByQuery works only on the already presentable state, matching display names without regard
 * to case, and recomputes which sections and empty states show.
 */
package judging.search

import app.judge4.hasDOrTRoleList
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import app.slotstatus.mapping.toSlotStatus
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.Scored
import judging.PerformanceStatus
import judging.PresentableJudgingList
import judging.PresentableLastScoredState
import judging.PresentableScoreContainer
import judging.PresentableScoredPerformance
import judging.PresentableScoredState
import judging.PresentableScores
import judging.PresentableTurnusAndRotation
import judging.PresentableUnscoredPerformance
import judging.PresentableUnscoredState

/**
 * A blank query, meaning empty or whitespace only, returns the same instance. Otherwise each list
 * keeps only the entries whose display name contains the query ignoring case, e.g. "ann" keeps
 * "Joanna".
 */
fun PresentableJudgingList.filterByQuery(
    query: String,
): PresentableJudgingList {
    if (query.isBlank()) return this
    // Each turnus group is filtered per performance and then dropped when none of its performances
    // match, so an empty group is never shown.
    val queue = unscoredState.turnusesAndRotations
        .map { turnusAndRotation ->
            turnusAndRotation.copy(
                performances = turnusAndRotation.performances.filter {
                    it.displayName.contains(query, ignoreCase = true)
                },
            )
        }
        .filter { it.performances.isNotEmpty() }
    val unscored = unscoredState.performances.filter {
        it.displayName.contains(query, ignoreCase = true)
    }
    val scored = scoredState.performances.filter {
        it.displayName.contains(query, ignoreCase = true)
    }
    val last = lastScoredState.performances.filter {
        it.displayName.contains(query, ignoreCase = true)
    }
    // The start judging button is always hidden while a search is active. Section visibility
    // follows only the flat filtered lists, not the filtered turnus groups.
    val nextUnscored = unscoredState.copy(
        show = unscored.isNotEmpty(),
        showStartJudgingButton = false,
        performances = unscored,
        turnusesAndRotations = queue,
    )
    val nextScored = scoredState.copy(
        show = scored.isNotEmpty(),
        performances = scored,
    )
    val nextLast = lastScoredState.copy(
        show = last.isNotEmpty(),
        performances = last,
    )
    return copy(
        showNoGymnastsFoundEmptyState = unscored.isEmpty() && last.isEmpty() && scored.isEmpty(),
        lastScoredState = nextLast,
        unscoredState = nextUnscored,
        scoredState = nextScored,
    )
}

/**
 * Counts the video as uploaded only when the slot allows viewing and has a URL; a missing upload
 * time then gives VideoUploaded(null). Otherwise the matched slot status is mapped, and a slot
 * with no status gets null.
 */
private fun resolveTarget(
    slot: InQueueContestantSlot,
    status: SlotStatus?,
): PerformanceStatus {
    val uploadedAt = slot.videoUploadedAt
    if (slot.canViewVideo && slot.videoUrl != null) {
        return PerformanceStatus.VideoUploaded(uploadedAt?.toEpochMilliseconds())
    }
    return PerformanceStatus.VideoNotUploaded(
        slotStatus = status?.toSlotStatus(),
    )
}

fun JudgingPerformanceList.toJudgingState(
    userStatuses: List<UserStatus>,
    slotStatuses: List<SlotStatus>,
): PresentableJudgingList {
    val allDone = isDone
    // Both flags need isDone; the next-apparatus variant also needs a non-null next apparatus id.
    val allDoneNextApp = isDone && nextApparatusId != null

    val last = featured
    // Featured entries form the last scored section and are marked isLastScored true; the scored
    // section below uses the same mapper with false.
    val lastScoredState = PresentableLastScoredState(
        show = last.isNotEmpty(),
        performances = last.map { scored ->
            scored.toMarketModel(userStatuses.firstOrNull { it.userId == scored.userId }, true)
        },
    )

    // Statuses are matched by a linear firstOrNull search, so with duplicate ids the first entry
    // wins, and an id with no match gives null.
    val queueTurnuses = inQueue.turnusesAndRotations
    // All slots of every turnus are flattened, in turnus order, into one list that drives the
    // count, the flat performance list and the enable flag.
    val unscored = queueTurnuses.flatMap { it.contestantSlots }
    // The unscored section also shows when nothing exists at all, so that its empty state can
    // appear: with 0 unscored, 0 scored and 0 featured, both show and showEmptyState are true. The
    // button is enabled when at least one slot allows score entry.
    val next = PresentableUnscoredState(
        show = unscored.isNotEmpty() || (scored.isEmpty() && featured.isEmpty()),
        total = unscored.size,
        showStartJudgingButton = hasUnscoredPerformances,
        isStartJudgingButtonEnabled = unscored.any { it.isScoreEntryEnabled },
        showEmptyState = unscored.isEmpty() && scored.isEmpty() && featured.isEmpty(),
        performances = unscored.map { slot ->
            slot.toOutcomeModel(
                slotStatuses.firstOrNull { it.slotId == slot.contestantSlotId },
                userStatuses.firstOrNull { it.userId == slot.userId }
            )
        },
        turnusesAndRotations = queueTurnuses.map { it.toCategoryModel(userStatuses, slotStatuses) },
    )

    val recent = scored
    val market = PresentableScoredState(
        show = recent.isNotEmpty(),
        total = recent.size,
        performances = recent.map { scored ->
            scored.toMarketModel(userStatuses.firstOrNull { it.userId == scored.userId }, false)
        },
    )

    return PresentableJudgingList(
        showAllDone = allDone,
        showAllDoneNextApparatus = allDoneNextApp,
        showNoGymnastsFoundEmptyState = false,
        lastScoredState = lastScoredState,
        unscoredState = next,
        scoredState = market,
    )
}

private fun Scored.ScoreSection.toGroupModel(): PresentableScoreContainer.ScoreSection {
    return PresentableScoreContainer.ScoreSection(
        label = label,
        scores = scores.map { score ->
            PresentableScoreContainer.Score(
                value = score.value,
                isHighlighted = score.isHighlighted,
            )
        },
    )
}

private fun Scored.ScoreContainer.toSelectionGroup(): PresentableScoreContainer {
    return PresentableScoreContainer(
        sections = scoreSections.map(Scored.ScoreSection::toGroupModel),
    )
}

private fun JudgingPerformanceList.Scored.toMarketModel(
    userStatus: UserStatus?,
    isLastScored: Boolean,
): PresentableScoredPerformance {
    // The difficulty slot shows finalDifficultyScore and falls back to finalTimeScore when that is
    // null.
    val scores = PresentableScores(
        canViewFinalScores = canViewFinalScore,
        finalScore = finalScore,
        finalDScore = finalDifficultyScore ?: finalTimeScore
    )

    // Judge roles are joined with a comma and a space, e.g. ["D1", "E2"] gives "D1, E2".
    return PresentableScoredPerformance(
        contestantSlotId = contestantSlotId,
        userStatus = userStatus,
        avatarUrl = avatarUrl,
        displayName = displayName,
        additionalDisplayName = additionalDisplayName,
        scoreContainers = scoreContainers.map(Scored.ScoreContainer::toSelectionGroup),
        finalScores = scores,
        judgeRoles = judgeRoles.joinToString(", "),
        canEditMyEScores = canEditMyEScores,
        isLastScored = isLastScored,
    )
}

private fun JudgingPerformanceList.TurnusAndRotation.toCategoryModel(
    userStatuses: List<UserStatus>,
    slotStatuses: List<SlotStatus>,
): PresentableTurnusAndRotation {
    return PresentableTurnusAndRotation(
        scheduleTurnusId = scheduleTurnusId,
        scheduleApparatusId = scheduleApparatusId,
        turnusName = turnusName,
        rotationIndex = rotationIndex,
        canBeSorted = canBeSorted,
        performances = contestantSlots.map { slot ->
            slot.toOutcomeModel(
                slotStatuses = slotStatuses.firstOrNull { it.slotId == slot.contestantSlotId },
                userStatuses.firstOrNull { it.userId == slot.userId },
            )
        },
    )
}

/**
 * Builds an unscored row from the slot and the statuses found for it; the swipe flag is computed
 * from the raw role list, not from the joined text.
 */
private fun JudgingPerformanceList.InQueueContestantSlot.toOutcomeModel(
    slotStatuses: SlotStatus?,
    userStatuses: UserStatus?,
): PresentableUnscoredPerformance {
    return PresentableUnscoredPerformance(
        contestantSlotId = contestantSlotId,
        userStatus = userStatuses,
        avatarUrl = avatarUrl,
        displayName = displayName,
        additionalDisplayName = additionalDisplayName,
        scoreContainers = scoreContainers.map(Scored.ScoreContainer::toSelectionGroup),
        performanceStatus = resolveTarget(
            slot = this,
            status = slotStatuses,
        ),
        judgeRoles = judgeRoles.joinToString(", "),
        canUseDnsSwipe = hasDOrTRoleList(judgeRoles),
    )
}
