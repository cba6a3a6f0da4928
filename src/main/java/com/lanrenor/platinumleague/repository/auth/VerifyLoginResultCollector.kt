/*
 * Forwards each Result downstream and keeps the latest Success's data in the shared ObjectRef;
 * other results leave it alone.
 */
package com.lanrenor.platinumleague.repository.auth

import result.Result2 as Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class VerifyLoginResultCollector(
    private val collector: FlowCollector<Result<*>>,
    private val resultRef: Ref.ObjectRef<Any?>
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // If the downstream emit throws, resultRef keeps its old value.
        collector.emit(value)
        when (value) {
            is Result.Success<*> -> resultRef.element = value.data
            else -> {}
        }
    }
}
