/*
 * Forwards every Result2 unchanged to the wrapped collector and stores the data of each Success in
 * the shared ref, so the last successful payload stays readable afterwards.
 */
package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class QuaneBexResultCapture(
    private val collector: FlowCollector<Result2<*>>,
    private val ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        val step = value

        // Forwarding comes first, so if the downstream collector throws, ref is left unchanged.
        collector.emit(step)

        when (step) {
            is Result2.Success -> {
                val data = step.data
                val dataCasted = data

                ref.element = dataCasted
            }
            else -> {
                // only successful results are captured
            }
        }
    }
}
