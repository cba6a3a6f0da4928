/*
 * Holds what a judge needs to score one contestant slot: the tournament, event and track ids, the
 * scoring form root and an optional video link.
 */
package app.judging.model

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm

data class JudgeContestantPerformance(
    val contestantSlotId: String,
    val displayName: String,
    val apparatusName: String,
    val tournamentId: String,
    val eventId: String,
    val apparatusTrackId: String,
    val updateStatusForJudgeSlotIds: List<String>,
    val scoringForm: ScoringForm.Root,
    val showVideoLink: Boolean,
    val videoUrl: String?,
)
