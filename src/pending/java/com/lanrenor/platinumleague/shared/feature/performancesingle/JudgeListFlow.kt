/*
 * Turns a flow of judge snapshots into a flow of judge lists. Each collect collects upstream
 * through a new JudgeListCollector.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import judge.JudgeSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JudgeListFlow(
    private val upstream: Flow<JudgeSnapshot>
) : Flow<List<JudgeSnapshot.Judge>> {
    override suspend fun collect(collector: FlowCollector<List<JudgeSnapshot.Judge>>) =
        upstream.collect(JudgeListCollector(collector))
}
