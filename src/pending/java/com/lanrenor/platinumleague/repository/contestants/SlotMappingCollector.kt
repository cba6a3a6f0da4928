/*
 * Lets a collector of mapped slot lists receive raw responses: each incoming result goes through
 * Result2.map with ToEventSlotList before it is emitted downstream.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

internal class SlotMappingCollector(
    private val downstream: FlowCollector<Result2<EventContestantSlotList>>,
) : FlowCollector<Result2<ContestantSlotListResponse>> {
    override suspend fun emit(value: Result2<ContestantSlotListResponse>) {
        downstream.emit(value.map(ToEventSlotList::toEventSlotList))
    }
}
