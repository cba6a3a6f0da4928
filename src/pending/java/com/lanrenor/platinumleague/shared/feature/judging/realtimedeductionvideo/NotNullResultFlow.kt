/*
 * Turns a flow of Result<Unit?> into a Unit flow by collecting upstream through
 * NotNullResultCollector, giving one Unit per non-null result.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultFlow(private val upstream: Flow<Result<Unit?>>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(NotNullResultCollector(collector))
    }
}
