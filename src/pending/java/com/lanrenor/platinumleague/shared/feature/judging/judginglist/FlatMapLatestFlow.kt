/*
 * Treats the value as a list, asks the view model's slotStatusRequests for a flow of statuses for
 * it, and re-emits that flow's items.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestFlow(
    private val viewModel: JudgingListViewModelImpl
) {
    suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val request = value as List<*>
        viewModel.slotStatusRequests.requestSlotStatuses(request)
            .let {
                // emitAll suspends until the returned flow completes, so invoke returns only after
                // all its items are forwarded.
                collector.emitAll(it)
            }
    }
}
