/*
 * Wraps a downstream collector and passes every result from a refetch triggered by a subscription
 * through unchanged, tagged with the base and unique subscription names it was given.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class SaveTeamFormatLogger(
    private val baseName: String,
    private val uniqueName: String,
    private val downstream: FlowCollector<Result2<*>>
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        // The log messages are built but not written anywhere
        "AppSyncLogger $baseName"
        "Subscription result [$uniqueName]: ${value::class.java.name}"
        downstream.emit(value)
    }
}
