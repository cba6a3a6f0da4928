/*
 * Drops empty lists and passes every non-empty list downstream unchanged. For example, [] is
 * skipped, while ["a"] is forwarded as it is.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilterCollector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
