package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import result.Result2 as Result

/**
 * FlowCollector wrapper that forwards every value downstream and then
 * stores the data of a Success result in a local ref.
 */
class ResultRefCollector(
    private val collector: FlowCollector<Result<Any?>>,
    private val ref: Ref.ObjectRef<Any?>
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        // Downstream sees the value first; the ref changes only for Success, and a later Success
        // overwrites an earlier one.
        collector.emit(value)
        if (value is Result.Success<*>) {
            ref.element = value.data
        }
    }
}
