package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformation: Adds the selected ID and the ID after it to the current selection
 */
class SelectedIdsFlow(
    private val upstream: Flow<List<String>>,
    private val selected: String,
    private val viewModel: VelteVelViewModelImpl
) : Flow<Set<String>> {
    /**
     * Each upstream id list yields a union with the view model's selection read at emit time.
     */
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(SelectedIdsCollector(collector, selected, viewModel))
    }
}
