package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inner collector for `.map { it.apparatusName }`: forwards the apparatus name
 * of each performance list downstream.
 */
internal class MapCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a JudgingPerformanceList throws ClassCastException; each list yields
        // exactly one name.
        downstream.emit((value as JudgingPerformanceList).apparatusName)
    }
}
