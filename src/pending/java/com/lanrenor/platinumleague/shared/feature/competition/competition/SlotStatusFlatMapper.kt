/*
 * For each key, emits everything from the track-status flow for the view model's name and that
 * key, suspending until that flow completes.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SlotStatusFlatMapper(
    private val viewModel: SydaZoImpl
) {
    suspend fun invoke(collector: FlowCollector<Any?>, key: Any?) {
        collector.emitAll(
            viewModel.slotStatusRepository.getTrackStatuses(
                viewModel.name,
                key as String
            )
        )
    }
}
