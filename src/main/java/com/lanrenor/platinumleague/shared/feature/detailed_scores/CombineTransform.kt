/*
 * Used as the transform for combining flows: each time the combined array of latest values
 * changes, it is sent downstream as a list.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.FlowCollector

internal class CombineTransform :
    suspend (FlowCollector<List<VelteVel?>>, Array<VelteVel?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<VelteVel?>>,
        values: Array<VelteVel?>
    ) {
        // asList wraps the array rather than copying it.
        collector.emit(values.asList())
    }
}
