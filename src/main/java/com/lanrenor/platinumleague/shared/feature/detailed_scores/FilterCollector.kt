/*
 * Passes on only true values and drops each false one.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
