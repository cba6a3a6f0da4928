/*
 * Adapts a collector of string lists to accept JudgeSlots values and forwards only the items of
 * each value downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import judge.JudgeSlots
import kotlinx.coroutines.flow.FlowCollector

internal class JudgeListMapCollector(private val downstream: FlowCollector<List<String>>) :
    FlowCollector<JudgeSlots> {

    override suspend fun emit(value: JudgeSlots) {
        downstream.emit(value.items)
    }
}
