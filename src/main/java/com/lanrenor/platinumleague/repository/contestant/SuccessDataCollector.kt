/*
 * Forwards every result unchanged while keeping the data of the latest success in a shared
 * reference.
 */
package com.lanrenor.platinumleague.repository.contestant

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class SuccessDataCollector(private val downstream: FlowCollector<Result2<Any>>,
private val result: Ref.ObjectRef<Any?>,
) : FlowCollector<Result2<Any>> {

    override suspend fun emit(value: Result2<Any>) {
        // Forwarding comes first, so the reference updates only after downstream returns.
        downstream.emit(value)
        if (value is Result2.Success<Any>)
            result.element = value.data
    }
}
