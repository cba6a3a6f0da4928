/*
 * Converts a queued contestant slot into a JudgeContestantPerformance for judging.
 */
package app.performance

import app.judging.model.JudgeContestantPerformance
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot

/**
 * Arguments are positional, so their order must match the JudgeContestantPerformance constructor;
 * the tournament id, apparatus name and lock flag come from the caller, not from the slot.
 */
fun toJudgeContestantPerformance(
    tournamentId: String,
    apparatusName: String,
    performance: InQueueContestantSlot,
    isEventJudgingLocked: Boolean
) = JudgeContestantPerformance(
    performance.contestantSlotId,
    performance.displayName,
    apparatusName,
    tournamentId,
    performance.eventId,
    performance.apparatusTrackId,
    performance.unscoredJudgeSlotIds,
    performance.scoringForm,
    isEventJudgingLocked,
    performance.videoUrl
)
