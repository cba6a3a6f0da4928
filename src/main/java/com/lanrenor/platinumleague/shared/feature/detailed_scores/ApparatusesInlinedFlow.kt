/*
 * Wraps an upstream flow of score lists so that each emitted list becomes the apparatuses of the
 * event whose id equals label.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApparatusesInlinedFlow(
    private val upstream: Flow<List<VelteVel>>,
    private val label: String
) : Flow<List<Apparatus>> {
    override suspend fun collect(f: FlowCollector<List<Apparatus>>) {
        // Each collect call starts its own upstream collection around the downstream collector f.
        this.upstream.collect(
            ApparatusesInlinedCollector(
                f,
                this.label
            )
        )
    }
}
