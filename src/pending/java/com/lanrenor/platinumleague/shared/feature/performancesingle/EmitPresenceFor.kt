/*
 * Re-emits every presence list from the repository flow for the given user ids, returning only
 * once that flow completes.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.presence.PresenceList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<PresenceList>.emitPresenceFor(impl: PerformanceSingleViewModelImpl, ids: List<String>) {
    emitAll(impl.presenceRepository.getUserPresencesFlow(ids))
}
