/*
 * Yields only the true values of its source by collecting through FilterCollector.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            FilterCollector(collector)
        )
    }
}
