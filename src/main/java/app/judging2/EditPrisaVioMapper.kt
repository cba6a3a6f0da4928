/*
 * Converts the navigation args for editing a contestant performance into the judging model,
 * copying the matching fields one to one.
 */
package app.judging2

import app.judging.model.JudgeContestantPerformance
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs

/**
 * The trailing false and null are passed by position, so they bind to the constructor parameters
 * that follow scoringForm.
 */
fun EditPrisaVioArgs.toJudgeContestantPerformance() = JudgeContestantPerformance(
    contestantSlotId = contestantSlotId,
    displayName = displayName,
    apparatusName = apparatusName,
    tournamentId = tournamentId,
    eventId = eventId,
    apparatusTrackId = apparatusTrackId,
    updateStatusForJudgeSlotIds = updateStatusForJudgeSlotIds,
    scoringForm = scoringForm,
    false,
    null
)
