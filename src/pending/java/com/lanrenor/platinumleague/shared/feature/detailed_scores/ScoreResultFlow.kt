/*
 * Passes on the value of each fetched score result, first adding the view model's title to its
 * selected score ids whenever that value is null.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ScoreResultFlow(
    private val source: Flow<Result<VelteVel?>>,
    private val viewModel: VelteVelViewModelImpl
) : Flow<VelteVel?> {
    override suspend fun collect(collector: FlowCollector<VelteVel?>) {
        source.collect { remoteResult ->
            val remoteEvent = remoteResult.value
            // update may rerun this lambda when another writer races it, so the null check stays
            // inside; a non-null value leaves the ids unchanged.
            viewModel.selectedScoreIds.update {
                if (remoteEvent == null) {
                    it + viewModel.title
                } else it
            }
            // The emit comes after the update, so collectors see the changed ids before they get
            // the null value.
            collector.emit(remoteEvent)
        }
    }
}
