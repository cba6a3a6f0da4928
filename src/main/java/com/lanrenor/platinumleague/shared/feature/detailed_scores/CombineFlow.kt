/*
 * Turns an array of nullable-score flows into one flow of lists that holds each source's latest
 * value in source order. CombineArrayFactory sizes the value array and CombineTransform forwards
 * each filled array downstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// combineInternal is internal to kotlinx.coroutines, hence the file-level suppression
internal class CombineFlow(
    private val flows: Array<Flow<VelteVel?>>
) : Flow<List<VelteVel?>> {
    /**
     * Each collection starts a fresh combine over the same source flows.
     */
    override suspend fun collect(collector: FlowCollector<List<VelteVel?>>) =
        collector.combineInternal(
            flows,
            CombineArrayFactory(flows),
            CombineTransform()
        )
}
