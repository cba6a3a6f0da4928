/*
 * Checks whether a queued judging performance counts as included, and whether it has a video that
 * can be played.
 */
package app.validation

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot

object PerformanceValidator {

    /**
     * True only when the caller asks for inclusion and score entry is enabled for the performance.
     */
    fun isIncluded(performance: InQueueContestantSlot, include: Boolean) =
        include && performance.isScoreEntryEnabled

    fun InQueueContestantSlot.hasPlayableVideo(): Boolean {
        return canViewVideo && videoUrl != null
    }
}
