/*
 * Gets a presence flow for the given list from the view model's userPresenceRepository. Everything
 * that flow emits is relayed into the collector, and the call suspends until the flow completes.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PresenceFlatMap(private val viewModel: SydaZoImpl) {
    suspend operator fun invoke(collector: FlowCollector<List<String>>, value: List<String>) {
        val flow = viewModel.userPresenceRepository.getUserPresencesFlow(value)
        collector.emitAll(flow)
    }
}
