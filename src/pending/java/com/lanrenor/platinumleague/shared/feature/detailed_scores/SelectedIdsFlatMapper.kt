/*
 * Builds the chain navigation → flat events → ids → merged selection set for one selected id. The
 * chain runs only when the returned flow is collected.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.Flow

class SelectedIdsFlatMapper(private val viewModel: VelteVelViewModelImpl) {
    operator fun invoke(selected: String): Flow<Set<String>> {
        val eventsFlow = NavigationEventsFlow(viewModel.navigationEvents)
        val idsFlow = IdsFlow(eventsFlow)
        return SelectedIdsFlow(idsFlow, selected, viewModel)
    }
}
