package com.lanrenor.platinumleague.repository.auth

import result.Result2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each result to [collector] and stores the subscription channel of each Success. */
class ResultStore(
    private val collector: FlowCollector<Result2<Any?>>,
    private val channel: Ref.ObjectRef<String?>
) : FlowCollector<Result2<Any?>> {
    /**
     * Forwards each result first. The channel of each Success then overwrites the previous one,
     * null included.
     */
    override suspend fun emit(result: Result2<Any?>) {
        collector.emit(result)
        if (result is Result2.Success) {
            channel.element = result.subscriptionChannel
        }
    }
}
