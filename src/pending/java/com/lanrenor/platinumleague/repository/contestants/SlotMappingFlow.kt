/*
 * Presents a flow of raw contestant-slot results as a flow of EventContestantSlotList results;
 * each collect starts a new collection of source and converts every item through
 * SlotMappingCollector.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class SlotMappingFlow(
    private val source: Flow<Result2<ContestantSlotListResponse>>,
) : Flow<Result2<EventContestantSlotList>> {
    override suspend fun collect(collector: FlowCollector<Result2<EventContestantSlotList>>) {
        source.collect(SlotMappingCollector(collector))
    }
}
