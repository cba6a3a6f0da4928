/*
 * Passes the source's lists through unchanged, but only when they are non-empty; an empty list is
 * dropped and nothing reaches the collector for it.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotEmptyFlow<T>(private val source: Flow<List<T>>) :
    Flow<List<T>> {
    public override suspend fun collect(collector: FlowCollector<List<T>>) {
        source.collect { value: List<T> ->
            if (value.isNotEmpty()) collector.emit(
                value
            )
        }
    }
}
