package com.lanrenor.platinumleague.repository.auth

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/** Forwards each Result to [outer] and stores the subscription id of each Success. */
class ResultStore(
    private val ref: Ref.ObjectRef<String?>,
    private val outer: FlowCollector<Result>
) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        outer.emit(value)
        // Stored after forwarding; a later Success overwrites it, even with a null channel.
        if (value is Result.Success<*>) ref.element = value.channel
    }
}
