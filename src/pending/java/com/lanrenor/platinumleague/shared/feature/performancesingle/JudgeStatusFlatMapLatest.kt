/*
 * Sends into the collector every judge status that the view model's repository observes for the
 * given slot ids, until that flow ends or is cancelled. Tournament and performance ids are read
 * from the view model on each call.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class JudgeStatusFlatMapLatest(
    private val viewModel: PerformanceSingleViewModelImpl
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        judgeSlotIds: List<String>
    ) = collector.emitAll(
        viewModel.judgeStatusRepository.observeJudgeStatuses(
            viewModel.tournamentId, viewModel.performanceId, judgeSlotIds
        )
    )
}
