/*
 * Wraps a source flow of name lists so every collection goes through SelectedEventHeadersCollector
 * with the given header key and view model, which emits updated expanded lists.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedEventHeadersFlow(
    private val source: Flow<Any?>,
    private val headerKey: String,
    private val viewModel: SydaZoImpl,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
      source.collect(SelectedEventHeadersCollector(collector, headerKey, viewModel))
    }
}
