/*
 * Unwraps each judge snapshot into its judges list and sends that list downstream, one emission
 * per snapshot.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import judge.JudgeSnapshot
import kotlinx.coroutines.flow.FlowCollector

class JudgeListCollector(
    private val downstream: FlowCollector<List<JudgeSnapshot.Judge>>
) : FlowCollector<JudgeSnapshot> {
    override suspend fun emit(value: JudgeSnapshot) =
        downstream.emit(value.judges)
}
