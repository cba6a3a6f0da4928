@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import presentable.PresentableState

/**
 * Combines [sources] (performance list, selected slot, three flags and video playback state)
 * into a [PresentableState] through [CombineTransform].
 */
internal class CombineFlow(private val sources: Array<Flow<Any?>>) : Flow<PresentableState> {
    override suspend fun collect(collector: FlowCollector<PresentableState>) {
        // Nothing is emitted until every source has produced a value; after that, each new value
        // from any source rebuilds the state.
        collector.combineInternal(sources, CombineArrayFactory(sources)) { array ->
            CombineTransform()(this, array)
        }
    }
}
