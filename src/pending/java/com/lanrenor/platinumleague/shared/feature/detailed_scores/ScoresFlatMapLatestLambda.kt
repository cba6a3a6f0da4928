/*
 * Feeds a collector the apparatus lists built from the view model's scores for one event string,
 * skipping repeats.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

class ScoresFlatMapLatestLambda(
    private val viewModel: VelteVelViewModelImpl
) {
    /**
     * Suspends until the wrapped apparatus flow for event str completes.
     */
    suspend operator fun invoke(collector: FlowCollector<List<Apparatus>>, str: String) {
        // Equal consecutive lists are dropped, so emissions [A], [A], [B] reach the collector as
        // [A], [B].
        collector.emitAll(
            ApparatusesInlinedFlow(this.viewModel.scores, str).distinctUntilChanged()
        )
    }
}
