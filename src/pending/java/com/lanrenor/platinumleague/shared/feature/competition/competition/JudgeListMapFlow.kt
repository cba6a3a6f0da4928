/*
 * Turns a flow of JudgeSlots into a flow of string lists. Each collection subscribes to the source
 * and passes every value's items downstream through JudgeListMapCollector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import judge.JudgeSlots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JudgeListMapFlow(
    private val source: Flow<JudgeSlots>
) : Flow<List<String>> {
    override suspend fun collect(downstream: FlowCollector<List<String>>) {
        source.collect(JudgeListMapCollector(downstream))
    }
}
