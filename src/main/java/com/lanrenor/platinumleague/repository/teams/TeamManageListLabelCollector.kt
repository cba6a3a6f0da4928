/*
 * Forwards every fetch result downstream, then stores the subscription channel of each Success in
 * the shared ref; fetchData reads that ref after collection to decide whether to subscribe.
 */
package com.lanrenor.platinumleague.repository.teams

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class TeamManageListLabelCollector(
    private val collector: FlowCollector<Result2<*>>,
    private val ref: Ref.ObjectRef<String?>,
) : FlowCollector<Result2<*>> {
    override suspend fun emit(it: Result2<*>) {
        collector.emit(it)
        // Remembers the subscription channel of a successful result.
        if (it is Result2.Success<*>) {
            // A later Success overwrites an earlier channel, and a Success whose channel is null
            // clears it.
            ref.element = it.subscriptionChannel
        }
    }
}
