/*
 * Closed set of navigation requests a judging list can emit, each carrying only the ids its target
 * needs; being sealed, a when over it can be exhaustive without else.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs

sealed class JudgingListAction {
    data class OpenEditScore(
        val editData: EditPrisaVioArgs,
    ) : JudgingListAction()
    data class OpenRotationOrdering(
        val tournamentId: String,
        val scheduleApparatusId: String,
        val scheduleTurnusId: String,
        val rotationIndex: Int,
    ) : JudgingListAction()
    data class OpenRealtimeDeductionWithVideo(
        val contestantSlotId: String,
    ) : JudgingListAction()

    data class OpenMelmeNia(
        val contestantSlotId: String,
    ) : JudgingListAction()

    /**
     * userId is this file's only nullable field, so receivers must handle its absence.
     */
    data class OpenPerformanceSingle(
        val contestantSlotId: String,
        val userId: String?,
        val apparatusName: String,
        val tournamentId: String,
        val eventId: String,
    ) : JudgingListAction()

    data object OpenDnsSwipeTutorial : JudgingListAction()
}
