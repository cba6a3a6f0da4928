/*
 * Forwards each result to the wrapped collector. Only after a Success has been emitted does it
 * hand that result's subscription channel, which may be null, to the callback.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

class ResultCollector(
    private val collector: FlowCollector<Result<*>>,
    private val onChannel: (channel: String?) -> Unit
) :
    FlowCollector<Result<*>> {
    override suspend fun emit(result: Result<*>) {
        collector.emit(result)
        if (result is Result.Success<*>) {
            onChannel(result.subscriptionChannel)
        }
    }
}
