/*
 * Adapts an upstream flow of untyped results into a flow of Boolean results. Each upstream
 * emission is mapped and forwarded as it arrives, with no buffering.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

class ResendOtpMapFlow(private val upstream: Flow<Result2<Any?>>) : Flow<Result2<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result2<Boolean>>) {
        upstream.collect(object : FlowCollector<Result2<Any?>> {
            override suspend fun emit(value: Result2<Any?>) {
                // The lambda ignores the payload, so a mapped success always holds true, even when
                // the response body was null.
                val mappedValue = value.map {
                    true
                }
                collector.emit(mappedValue)
            }
        })
    }
}
