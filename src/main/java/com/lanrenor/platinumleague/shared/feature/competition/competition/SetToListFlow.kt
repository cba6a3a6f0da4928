/*
 * Re-emits every Set from the source as a List by routing it through SetToListCollector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetToListFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SetToListCollector(collector))
    }
}
