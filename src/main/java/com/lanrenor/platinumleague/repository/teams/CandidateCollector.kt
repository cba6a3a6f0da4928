/*
 * Wraps a result collector so the data of each Success is saved into a shared Ref, letting the
 * caller read the latest payload once collection ends.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Forwards every result and keeps the payload of the last successful one.
internal class CandidateCollector(
    private val delegate: FlowCollector<Result2<*>>,
    private val holder: Ref.ObjectRef<Any?>,
) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(result: Result2<*>) {
        // The result is forwarded before the holder is updated, so if the delegate throws, the
        // holder keeps the previous payload.
        delegate.emit(result)
        if (result is Result2.Success<*>) {
            holder.element = result.data
        }
    }
}
