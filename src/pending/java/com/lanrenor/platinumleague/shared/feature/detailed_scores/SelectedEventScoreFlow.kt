/*
 * On each trigger, fetches score ids for the fixed event from the view model's repository and
 * forwards each result through ScoreResultFlow.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SelectedEventScoreFlow(
    private val viewModel: VelteVelViewModelImpl,
    private val event: CompetitionNavigation.Event2
) {
    // The flag only triggers a new load; its value is not used.
    suspend fun transform(collector: FlowCollector<VelteVel?>, it: Boolean) {
        // Each call builds a new ScoreResultFlow, which also updates selected ids on null results,
        // and collects it until it completes.
        collector.emitAll(ScoreResultFlow(viewModel.repository.fetchScoreIds(event.id), viewModel))
    }
}
