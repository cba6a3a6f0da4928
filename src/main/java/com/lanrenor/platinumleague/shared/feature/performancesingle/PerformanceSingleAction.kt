/*
 * Declares a closed set of actions: some carry data for opening a score editor, a video or gymnast
 * management, and others are plain singletons for dialogs or closing.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs

sealed class PerformanceSingleAction {

    data class OpenEditScore(val data: EditPrisaVioArgs) : PerformanceSingleAction()

    /**
     * Separate cases tell apart removing a video with scores from removing one without.
     */
    data object ShowRemoveVideoWithScoresConfirmationDialog : PerformanceSingleAction()

    data object ShowRemoveVideoWithoutScoresConfirmationDialog : PerformanceSingleAction()

    data object CloseScreen : PerformanceSingleAction()

    data class OpenFullscreenVideo(
        val contestantSlotId: String,
        val posterImageUrl: String,
        val videoUrl: String
    ) : PerformanceSingleAction()

    /**
     * Only programName and eventName may be null; all three ids are required.
     */
    data class OpenManageGymnasts(
        val eventId: String,
        val tournamentId: String,
        val contestantSlotId: String,
        val programName: String?,
        val eventName: String?
    ) : PerformanceSingleAction()

}
