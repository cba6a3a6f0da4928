/*
 * Wraps mapEventContestantSlotList in a named function so it can be passed as a function
 * reference, as SlotMappingCollector does.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import app.mapper2.mapEventContestantSlotList

internal object ToEventSlotList {
    fun toEventSlotList(it: ContestantSlotListResponse): EventContestantSlotList = mapEventContestantSlotList(it)
}
