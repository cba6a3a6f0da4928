/*
 * Wraps another collector: for each value it forms log text from the tag, the label and the
 * result's class, then passes the value on unchanged.
 */
package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class ResultLoggingCollector(
    private val tag: String,
    private val label: String,
    private val delegate: FlowCollector<Result2<*>>,
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        "AppSyncLogger $tag"
        "Subscription result [$label]: ${value.javaClass.name}"
        delegate.emit(value)
    }
}
