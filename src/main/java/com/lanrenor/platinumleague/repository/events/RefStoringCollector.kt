/*
 * Forwards every value to the wrapped collector and, once that emit returns, keeps the latest
 * Success payload in data; Loading and error values leave data unchanged.
 */
package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import kotlin.jvm.internal.Ref

class RefStoringCollector(
    private val collector: FlowCollector<Result2<Any?>>,
    private val data: Ref.ObjectRef<Any?>
) : FlowCollector<Result2<Any?>> {

    override suspend fun emit(value: Result2<Any?>) {
        collector.emit(value)
        // If the wrapped emit throws, this line is never reached, so data keeps its previous
        // payload.
        if (value is Result2.Success)
            data.element = value.data
    }
}
